package com.zalmeza.sanaig.library.model

/**
 * value holds the lowercase wire string; compare against it, not the name.
 */
enum class AmountUnit(val value: String) {
    GOLD("gold"),
    DIAMOND("diamond"),
    RMB("rmb"),
}
