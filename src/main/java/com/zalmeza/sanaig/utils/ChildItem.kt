package com.zalmeza.sanaig.utils

/**
 * One entry of the option assets (pc-code.json, occupation.json): a code, a name and, for the top
 * level, its children.
 */
data class ChildItem(
    val code: String = "",
    val name: String = "",
    val children: List<ChildItem>? = null,
)
