/*
 * Holds one immutable feed screen state: loaded items, paging and cache flags, or an error.
 */
package com.zalmeza.sanaig.ui.main.feed

import com.zalmeza.sanaig.library.model.FeedInfo

data class FeedViewState(
    val error: Throwable? = null,
    val isReload: Boolean = false,
    val hasNextPage: Boolean = false,
    val isCache: Boolean = false,
    val items: List<FeedInfo>? = null
)
