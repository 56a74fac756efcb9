package com.zalmeza.sanaig.ui.login

import com.zalmeza.sanaig.databinding.FragmentLoginVerifycodeBinding
import kotlin.Unit as ApiResponse
import com.lxj.xpopup.interfaces.OnConfirmListener
import io.reactivex.rxjava3.functions.Consumer

class VerifyCodeResetHandler(val fragment: VerifyCodeFragment) :
    Consumer<ApiResponse>, OnConfirmListener {
    override fun onConfirm() {
        // Does nothing until a phone number exists. Otherwise it clears the code input, resets both
        // flags and re-emits the phone number to provinceSubject.
        fragment.viewModel.phoneNumber?.let {
            (fragment.binding!! as FragmentLoginVerifycodeBinding).run {
                verificationCodeInput.clearCode()
                fragment.viewModel.run {
                    phoneRequired = false
                    profileRequired = false
                    provinceSubject.onNext(it)
                }
            }
        }
    }

    /**
     * Any response, whatever its content, only clears the code input.
     */
    override fun accept(r: ApiResponse) {
        (fragment.binding!! as FragmentLoginVerifycodeBinding).run {
            verificationCodeInput.clearCode()
        }
    }
}
