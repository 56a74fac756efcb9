package com.zalmeza.sanaig.ui.login

import api.ApiResponse
import com.blankj.utilcode.util.ToastUtils
import functions.ErrorConsumer
import functions.ValueConsumer

class LoginHomeAgreementAction(private val loginHomeFragment: LoginHomeFragment) : ErrorConsumer<ApiResponse>, ValueConsumer<ApiResponse> {
    override fun test(t: ApiResponse): Boolean {
        // Only the "LoginHome" source requires the agreement checkbox.
        return loginHomeFragment.binding!!.checkBox.isChecked || loginHomeFragment.source != "LoginHome"
    }

    override fun accept(t: ApiResponse) {
        // Shows the toast whenever the box is unchecked, whatever the source.
        if (!loginHomeFragment.binding!!.checkBox.isChecked) {
            ToastUtils.OooO0Oo("请先勾选同意《用户协议》和《隐私政策》")
        }
    }

}
