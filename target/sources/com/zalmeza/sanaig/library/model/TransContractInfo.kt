package com.zalmeza.sanaig.library.model

class TransContractInfo {
    /**
     * Both fields are val with defaults and no constructor parameters.
     */
    val title: String = ""
    val url: String = ""

    override fun toString() = "TransContractInfo(title=$title, url=$url)"

    /**
     * Must use the same fields as equals.
     */
    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + url.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TransContractInfo) return false

        if (title != other.title) return false
        if (url != other.url) return false

        return true
    }
}
