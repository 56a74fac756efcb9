package com.zalmeza.sanaig.ui.login

import com.zalmeza.sanaig.databinding.FragmentLoginVerifycodeBinding
import kotlin.Unit
import dialog.DialogActionListener
import io.reactivex.rxjava3.functions.Consumer

class VerifyCodeResetHandler(val fragment: VerifyCodeFragment) :
    Consumer<Unit>, DialogActionListener {
    override fun onConfirm() {
        // Does nothing until a stage name exists. Otherwise it clears the code input, resets both
        // flags and re-emits the stage name to provinceSubject.
        fragment.viewModel.stageName?.let {
            (fragment.binding!! as FragmentLoginVerifycodeBinding).run {
                verificationCodeInput.OooOOo0.clear()
                verificationCodeInput.OooO0oO()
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
    override fun accept(r: Unit) {
        (fragment.binding!! as FragmentLoginVerifycodeBinding).run {
            verificationCodeInput.OooOOo0.clear()
            verificationCodeInput.OooO0oO()
        }
    }
}
