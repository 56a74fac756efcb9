package com.zalmeza.sanaig.library.model

/**
 * Each status carries its own string form in value.
 */
enum class ThresholdStatus(val value: String) {
    NONE("none"),
    REQUESTED("requested"),
    ESTABLISHED("established")
}
