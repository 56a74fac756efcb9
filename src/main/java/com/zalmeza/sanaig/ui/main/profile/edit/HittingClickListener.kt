/*
 * Handles taps on three profile fields, chosen by action. 0 opens a bottom text dialog for the
 * hitting text, 1 shows the birth picker, and any other value shows the salary picker. Accepted
 * hitting text is stored in updateRequest and shown on screen.
 */
package com.zalmeza.sanaig.ui.main.profile.edit

import android.view.View
import com.blankj.utilcode.util.ToastUtils
import com.lxj.xpopup.XPopup
import com.zalmeza.sanaig.R
import com.zalmeza.sanaig.utils.ui.BottomInputDialog
import java.util.regex.Pattern

class HittingClickListener(
    private val activity: EditProfileActivity,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> {
                val builder = XPopup.Builder(activity)
                builder.autoOpenSoftInput(true)
                // The dialog is prefilled with the pending edit, falling back to the loaded user's
                // value.
                val dialog = BottomInputDialog(
                    activity,
                    activity.getString(R.string.text_hitting),
                    activity.viewModel.updateRequest.hitting
                        ?: activity.viewModel.userLiveData.value?.hitting.orEmpty(),
                    activity.getString(R.string.text_hitting_tip),
                    50
                ) { s ->
                    // Reject text that looks like a phone number, QQ or WeChat contact
                    if (Pattern.matches("([\\d壹贰叁肆伍陆柒捌玖零一二三四五六七八九〇]{4,12})", s)
                        || Pattern.matches("(?i)(qq|\\+q)", s)
                        || Pattern.matches("(?i)(wx|vx|\\+v|微信|\\+微|weixin)", s)
                    ) {
                        ToastUtils.showShort("搭讪语违规")
                    } else {
                        activity.viewModel.updateRequest.hitting = s
                        activity.setUserHittingText(s)
                    }
                }
                // asCustom applies the builder's settings, such as opening the soft keyboard, so
                // it must run before show.
                builder.asCustom(dialog)
                dialog.show()
            }
            1 -> activity.birthPicker.show()
            else -> activity.salaryPicker.show()
        }
    }
}
