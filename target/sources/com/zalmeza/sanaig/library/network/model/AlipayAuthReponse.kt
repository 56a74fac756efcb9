package com.zalmeza.sanaig.library.network.model

/**
 * content is a non-null String, so callers need no null check.
 */
data class AlipayAuthReponse(val content: String)
