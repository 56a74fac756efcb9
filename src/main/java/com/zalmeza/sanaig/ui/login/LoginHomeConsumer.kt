/*
 * Handles values for the login home screen, choosing its behaviour by the type given at
 * construction.
 */
package com.zalmeza.sanaig.ui.login

import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.KeyboardUtils
import io.reactivex.rxjava3.functions.Consumer as ValueConsumer

class LoginHomeConsumer(private val loginHomeFragment: LoginHomeFragment, private val type: Int) : ValueConsumer<Any> {
    override fun accept(t: Any) {
        when (type) {
            // Type 0 hides the keyboard and warns only when the agreement is unchecked on the
            // "LoginHome" source.
            0 -> {
                KeyboardUtils.hideSoftInput(loginHomeFragment.requireActivity())
                if (!loginHomeFragment.binding!!.checkBox.isChecked && loginHomeFragment.source == "LoginHome") {
                    ToastUtils.showShort("请先勾选同意《用户协议》和《隐私政策》")
                }
            }

            else -> loginHomeFragment.binding!!.actionButton.isEnabled = t as Boolean
        }
    }

}
