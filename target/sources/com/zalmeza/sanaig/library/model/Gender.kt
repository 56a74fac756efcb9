package com.zalmeza.sanaig.library.model

/**
 * value is the wire string; desc is the display label.
 */
enum class Gender(val value: String, val desc: String) {
    MALE("male", "男"),
    FEMALE("female", "女");
}
