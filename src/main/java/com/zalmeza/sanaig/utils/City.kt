package com.zalmeza.sanaig.utils

/**
 * A province or city of pc-code.json: its area code and name (the entries of the hometown picker).
 */
data class City(val code: String, val name: String) {
    override fun toString(): String = name
}
