package com.zalmeza.sanaig.library.network.model.request

/**
 * Score is kept as a nullable string and stays null when unset.
 */
data class AffinityRequest(
    var score: String? = null
)
