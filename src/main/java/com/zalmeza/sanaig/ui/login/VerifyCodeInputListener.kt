package com.zalmeza.sanaig.ui.login

import com.wynsbin.vciv.VerificationCodeInputView
import com.blankj.utilcode.util.KeyboardUtils

class VerifyCodeInputListener(val fragment: VerifyCodeFragment) :
    VerificationCodeInputView.OooO0O0_2 {
    override fun OooO00o(code: String?) {
        // A null code does nothing. A non-null code is pushed to cityNameSubject before the
        // keyboard is hidden.
        code?.let {
            fragment.viewModel.cityNameSubject.onNext(it)
            KeyboardUtils.hideSoftInput(fragment.requireActivity())
        }
    }

    override fun OooO0O0() {
    }
}
