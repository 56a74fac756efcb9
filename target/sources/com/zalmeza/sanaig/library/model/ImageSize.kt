package com.zalmeza.sanaig.library.model

enum class ImageSize(val value: String) {
    THUMBNAIL("thumbnail"),
    MEDIUM("medium"),
    ORIGINAL("original");
}
