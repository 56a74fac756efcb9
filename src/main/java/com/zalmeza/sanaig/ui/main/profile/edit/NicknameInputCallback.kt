/*
 * Validates a submitted nickname and, if it is accepted, stores it in updateRequest and the name
 * view.
 */
package com.zalmeza.sanaig.ui.main.profile.edit

import android.widget.TextView
import com.blankj.utilcode.util.ToastUtils
import com.zalmeza.sanaig.R

class NicknameInputCallback(
    private val activity: EditProfileActivity
) : (String) -> Unit {

    override operator fun invoke(it: String) {
        if (it.isBlank()) {
            return
        }
        // Any run of three consecutive digits blocks the name: "ab123" fails, "a1b2c3" passes.
        if ("\\d{3}".toRegex().containsMatchIn(it)) {
            ToastUtils.showShort("昵称不能包含 3 个以上数字")
            return
        }
        activity.viewModel.updateRequest.userName = it
        activity.findViewById<TextView>(R.id.profile_user_name).text = it
    }
}
