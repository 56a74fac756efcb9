package com.zalmeza.sanaig.library.network.model

/**
 * Unlike FeedResponse, items here is non-null, though it can be empty.
 */
data class ListResponse<T>(val items: List<T>)
