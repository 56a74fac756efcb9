package com.zalmeza.sanaig.library.model

/**
 * Unlike the other enums here, value is uppercase and matches the constant name.
 */
enum class FeedType(val value: String) {
    USER("USER")
}
