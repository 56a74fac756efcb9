package com.zalmeza.sanaig.library.network.model

/**
 * nextCursor is nullable apart from the hasNextPage flag; count stays private.
 */
data class PageInfo(private val count: Int, val hasNextPage: Boolean, val nextCursor: String?)
