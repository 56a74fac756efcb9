package com.zalmeza.sanaig.library.model

/**
 * value is the lowercase wire form; the enum names are uppercase.
 */
enum class AuditStatus(val value: String) {
    IN_REVIEW("in_review"),
    REJECTED("rejected"),
    APPROVED("approved"),
}
