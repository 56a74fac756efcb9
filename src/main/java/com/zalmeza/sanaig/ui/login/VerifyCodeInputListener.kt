package com.zalmeza.sanaig.ui.login

import com.wynsbin.vciv.VerificationCodeInputView
import com.blankj.utilcode.util.KeyboardUtils

class VerifyCodeInputListener(val fragment: VerifyCodeFragment) :
    VerificationCodeInputView.OnInputListener {
    override fun onComplete(code: String?) {
        // A null code does nothing. A non-null code is pushed to codeSubject before the
        // keyboard is hidden.
        code?.let {
            fragment.viewModel.codeSubject.onNext(it)
            KeyboardUtils.hideSoftInput(fragment.requireActivity())
        }
    }

    override fun onInput() {
    }
}
