/*
 * Holds a load error and a list of feed items, both null by default.
 */
package com.zalmeza.sanaig.ui.newuser

import com.zalmeza.sanaig.library.model.FeedInfo

data class NewUserViewState(
    val error: Throwable? = null,

    val items: List<FeedInfo>? = null,
)
