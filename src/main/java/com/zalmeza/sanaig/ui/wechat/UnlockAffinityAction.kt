package com.zalmeza.sanaig.ui.wechat

import com.zalmeza.sanaig.library.model.AffinityInfo

class UnlockAffinityAction(
    private val activity: UnlockWechatActivity,
    private val affinityInfo: AffinityInfo
) : () -> Unit {
    override fun invoke() {
        val model = activity.viewModel
        val userId = affinityInfo.userId

        // The woman refuses the invite; the answered invite closes the screen.
        model.refuseInvite(userId)
    }
}
