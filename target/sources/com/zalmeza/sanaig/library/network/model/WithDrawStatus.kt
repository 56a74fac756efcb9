package com.zalmeza.sanaig.library.network.model

/**
 * Each constant carries a lowercase string value, separate from its enum name.
 */
enum class WithDrawStatus(val value: String) {
    /**
     * 待审核
     */
    PENDING("pending"),

    /**
     * 成功
     */
    COMPLETE("complete"),

    /**
     * 失败
     */
    FAILED("failed")
}
