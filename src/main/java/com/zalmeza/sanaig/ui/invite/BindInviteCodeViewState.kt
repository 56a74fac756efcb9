/*
 * Snapshot of the invite screen's state, posted whole to the view model's resultLiveData.
 */
package com.zalmeza.sanaig.ui.invite

import com.zalmeza.sanaig.library.model.UserInvitationInfo

/**
 * The shown consumers set one field per state and leave the rest at defaults.
 */
data class BindInviteCodeViewState(
    val loading: Boolean = false, val error: Throwable? = null,
    val invitationInfo: UserInvitationInfo? = null, val bindSuccess: Boolean = false
)
