package com.zalmeza.sanaig.ui.main.profile

import com.zalmeza.sanaig.library.model.User

/**
 * A profile load: running, failed, or done with the user.
 */
data class ProfileViewState(
    val loading: Boolean = false,
    val error: Throwable? = null,
    val user: User? = null
)
