/*
 * Opens the editor for one profile field per listener instance, picked by fieldType. Text fields
 * open a bottom input dialog prefilled with the pending edit, or failing that the loaded user's
 * value, and hand the entered text to a callback built on the activity. The other fields either
 * open a picker or start another screen for a result that comes back to the activity under its
 * request code.
 */
package com.zalmeza.sanaig.ui.main.profile.edit

import android.content.Intent
import android.view.View
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.zalmeza.sanaig.R
import com.zalmeza.sanaig.ui.main.profile.audio.ProfileAudioRecActivity
import com.zalmeza.sanaig.utils.ui.BottomInputDialog

class ProfileEditFieldClickListener(
    private val activity: EditProfileActivity,
    private val fieldType: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.apply {
            // fieldType 1 edits the nickname, 0 the sign, 2 opens the occupation picker, 3 records
            // audio, and any other value opens real-name auth.
            when (fieldType) {
                2 -> {
                    occupationPicker.show()
                }
                3 -> {
                    // Started for a result, so the recording returns to the activity under
                    // requestAudioRecord.
                    startActivityForResult(
                        Intent(this, ProfileAudioRecActivity::class.java),
                        requestAudioRecord
                    )
                }
                1 -> {
                    // Prefill order: a value already edited in updateRequest, then the loaded
                    // user's name, then an empty string.
                    var currentNickname = viewModel.updateRequest.userName
                        ?: viewModel.userLiveData.value?.userName
                        ?: ""
                    // The nickname input accepts at most 10 characters.
                    if (currentNickname.length > 10) {
                        // A 12-character name, for example, is cut to its first 10, so the prefill
                        // fits the dialog's limit of 10.
                        currentNickname = currentNickname.substring(0, 10)
                    }
                    val builder = XPopup.Builder(this)
                    builder.autoOpenSoftInput(true)
                    val dialog: BasePopupView = BottomInputDialog(
                        this,
                        getString(R.string.nickname),
                        currentNickname,
                        "",
                        10,
                        NicknameInputCallback(this)
                    )
                    // asCustom attaches the builder's settings, including the auto-opened
                    // keyboard, to the dialog, so it has to run before show.
                    builder.asCustom(dialog)
                    dialog.show()
                }
                0 -> {
                    // Uses the same fallback order as the nickname; this dialog allows 100
                    // characters and shows the sign tip text.
                    val currentSign = viewModel.updateRequest.sign
                        ?: viewModel.userLiveData.value?.sign
                        ?: ""
                    val builder = XPopup.Builder(this)
                    builder.autoOpenSoftInput(true)
                    val dialog: BasePopupView = BottomInputDialog(
                        this,
                        getString(R.string.text_sign),
                        currentSign,
                        getString(R.string.text_sign_tip),
                        100,
                        WechatInputCallback(this)
                    )
                    builder.asCustom(dialog)
                    dialog.show()
                }
                else -> {
                    com.alibaba.android.arouter.launcher.ARouter.getInstance()
                    // realNameCorrect is sent as false, and the result comes back under
                    // requestRealNameAuth.
                    com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/app/auth/real-name").withBoolean("realNameCorrect", false)
                        .navigation(this, requestRealNameAuth)
                }
            }
        }
    }

}
