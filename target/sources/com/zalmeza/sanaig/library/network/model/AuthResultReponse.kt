package com.zalmeza.sanaig.library.network.model

/**
 * passed is a non-null Boolean, so the result has exactly two states.
 */
data class AuthResultReponse(val passed: Boolean)
