/*
 * Snapshot of the affinity contact screen: loading flag, last error and loaded users.
 */
package com.zalmeza.sanaig.ui.main.message

import com.zalmeza.sanaig.library.model.User

data class AffinityContactViewState constructor(
    val isLoading: Boolean = false,
    val error: Throwable? = null,
    val userList: List<User>? = null
)
