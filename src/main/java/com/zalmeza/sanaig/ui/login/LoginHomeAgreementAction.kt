/*
 * Gates actions on the agreement checkbox.
 */
package com.zalmeza.sanaig.ui.login

import kotlin.Unit as ApiResponse
import com.blankj.utilcode.util.ToastUtils
import io.reactivex.rxjava3.functions.Predicate
import io.reactivex.rxjava3.functions.Consumer

class LoginHomeAgreementAction(private val loginHomeFragment: LoginHomeFragment) : Predicate<ApiResponse>, Consumer<ApiResponse> {
    /**
     * Passes when the box is checked or when the source is not "LoginHome", so only that source
     * requires agreement.
     */
    override fun test(t: ApiResponse): Boolean {
        return loginHomeFragment.binding!!.checkBox.isChecked || loginHomeFragment.source != "LoginHome"
    }

    override fun accept(t: ApiResponse) {
        // Warns whenever the box is unchecked, whatever the source.
        if (!loginHomeFragment.binding!!.checkBox.isChecked) {
            ToastUtils.showShort("请先勾选同意《用户协议》和《隐私政策》")
        }
    }

}
