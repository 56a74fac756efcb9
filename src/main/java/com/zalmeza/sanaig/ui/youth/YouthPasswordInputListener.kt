/*
 * Keeps the button enabled only while a full code is entered: completion stores the code in
 * password and enables it, and any further typing disables it again.
 */
package com.zalmeza.sanaig.ui.youth

import com.wynsbin.vciv.VerificationCodeInputView

/**
 * 输入完成回调
 */
class YouthPasswordInputListener(val activity: YouthPasswordActivity) : VerificationCodeInputView.OnInputListener {
    /**
     * 输入返回密码
     * @param code = 输入完的密码
     */
    override fun onComplete(code: String?) {
        activity.password = code
        activity.binding.button.setEnabled(true)
    }

    /**
     * 输入中回调
     */
    override fun onInput() {
        activity.binding.button.setEnabled(false)
    }
}
