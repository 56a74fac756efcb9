/*
 * Handles taps on four profile actions, chosen by action. 0 opens the WeChat editor route, 1 the
 * weight picker and 2 the region picker. Any other value clears the birthday in both updateRequest
 * and the screen.
 */
package com.zalmeza.sanaig.ui.main.profile.edit

import android.view.View
import android.widget.TextView
import com.zalmeza.sanaig.R
import com.zalmeza.sanaig.library.model.Gender
import app.session.UserSession

class ProfileEditClickListener2(
    private val activity: EditProfileActivity,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> {
                // Female users must pass both real-person and real-name checks before the editor
                // opens; everyone else goes straight through.
                if (UserSession.gender == Gender.FEMALE && (!UserSession.isRealPeopleAuthed() || !UserSession.isRealNameAuthed())) {
                    activity.showTipDialog("请先通过真人认证和实名认证")
                } else {
                    com.alibaba.android.arouter.launcher.ARouter.getInstance()
                    com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/app/user/wechat_editor")
                        .navigation(activity, activity.requestWechat)
                }
            }
            1 -> activity.weightPicker.show()
            2 -> activity.regionPicker.show()
            else -> {
                activity.viewModel.updateRequest.birthday = ""
                activity.findViewById<TextView>(R.id.profile_user_birth).text = ""
            }
        }
    }
}
