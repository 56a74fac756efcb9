package com.zalmeza.sanaig.ui.invite

import com.zalmeza.sanaig.library.model.UserInvitationInfo

/**
 * All defaults mean an idle state; each post replaces the whole state.
 */
data class BindInviteCodeViewState(
    val error: Throwable? = null, val isLoading: Boolean = false,
    val isFinish: Boolean = false, val inviteInfo: UserInvitationInfo? = null
)
