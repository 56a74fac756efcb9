/*
 * Snapshot of the favourites screen: loading flag, last error and loaded users.
 */
package com.zalmeza.sanaig.ui.main.message

import com.zalmeza.sanaig.library.model.User

data class FavContactViewState constructor(
    val isLoading: Boolean = false,
    val error: Throwable? = null,
    val userList: List<User>? = null
)
