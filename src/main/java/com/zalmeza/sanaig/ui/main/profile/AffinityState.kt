package com.zalmeza.sanaig.ui.main.profile

/**
 * The affinity (as text) between the session user and a shown user, or the error of its load.
 */
data class AffinityState(
    val affinity: String? = null,
    val error: Throwable? = null
)
