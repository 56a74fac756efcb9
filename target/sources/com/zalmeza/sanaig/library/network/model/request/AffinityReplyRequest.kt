package com.zalmeza.sanaig.library.network.model.request

/**
 * Defaults to accepted with no score; the score is text, not a number.
 */
data class AffinityReplyRequest(
    var accepted: Boolean = true,
    var score: String? = null
)
