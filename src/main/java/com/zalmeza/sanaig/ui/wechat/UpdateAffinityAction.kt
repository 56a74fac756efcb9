package com.zalmeza.sanaig.ui.wechat

import app.session.UserSession
import com.zalmeza.sanaig.library.model.AffinityInfo

class UpdateAffinityAction(
    private val activity: UnlockWechatActivity,
    private val affinityInfo: AffinityInfo
) : () -> Unit {
    override fun invoke() {
        // The starting score is stored before the request is built, so it is set even if the
        // request fails.
        activity.startAffinityValue = affinityInfo.score
        // Accepting needs the woman's own WeChat id: without one the editor opens first (its
        // result opens the picker), with one the unlock affinity is chosen right away.
        if (UserSession.userWechat?.wechat.isNullOrBlank()) {
            OpenWechatEditorAction(activity).invoke()
        } else {
            activity.showAffinityPicker()
        }
    }
}
