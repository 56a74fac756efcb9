package com.zalmeza.sanaig.library.model

/**
 * Each value is the lower-case form of its constant's name.
 */
enum class SendInviteStatus(val value: String) {
    SUCCESS("success"),
    REQUEST_THROTTLED("request_throttled"),
    MALE_ONLY("male_only");
}
