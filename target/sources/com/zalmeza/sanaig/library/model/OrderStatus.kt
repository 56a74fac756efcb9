package com.zalmeza.sanaig.library.model

/**
 * Each value is the lower-case form of its constant's name.
 */
enum class OrderStatus(val value: String) {
    UNPAID("unpaid"),
    PAID("paid"),
    RECHARGED("recharged"),
    CLOSED("closed");

}
