/*
 * Reacts to observed updates in the profile editor, with action choosing how the value is read.
 */
package com.zalmeza.sanaig.ui.main.profile.edit

import androidx.lifecycle.Observer
import com.blankj.utilcode.util.ToastUtils
import com.zalmeza.sanaig.library.model.UserWechatInfo

class ProfileEditObserver(
    private val activity: EditProfileActivity,
    private val action: Int
) : Observer<Any> {

    override fun onChanged(value: Any) {
        when (action) {
            0 -> {
                // The cast throws if an observer with action 0 receives anything other than an
                // EditPageState.
                val state = value as ProfileEditViewModel.EditPageState
                if (state.loading) {
                    activity.showLoading()
                } else {
                    activity.dismissLoading()
                }
                // The loading flag is applied first, so a final state with loading false hides the
                // dialog before the screen closes.
                if (state.finish) {
                    activity.finish()
                }
                val message = state.message
                if (!message.isNullOrBlank()) {
                    ToastUtils.showShort(message)
                }
            }
            else -> {
                // The value is only type-checked; refreshWechatInfo is called without it.
                value as UserWechatInfo
                activity.refreshWechatInfo()
            }
        }
    }
}
