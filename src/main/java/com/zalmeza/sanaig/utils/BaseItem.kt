package com.zalmeza.sanaig.utils

/**
 * A numeric picker option (height in cm, weight in kg) and the text shown for it.
 */
data class BaseItem(val value: Int, val name: String) {
    override fun toString(): String = name
}
