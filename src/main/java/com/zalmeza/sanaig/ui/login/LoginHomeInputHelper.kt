/*
 * Reads login form input for stream operators that receive only kotlin.Unit.
 */
package com.zalmeza.sanaig.ui.login

import kotlin.Unit as ApiResponse
import io.reactivex.rxjava3.functions.Predicate
import io.reactivex.rxjava3.functions.Function

class LoginHomeInputHelper(private val loginHomeFragment: LoginHomeFragment) : Function<ApiResponse, String>, Predicate<ApiResponse> {
    override fun apply(t: ApiResponse): String {
        // Returns the text in the input field at the moment of the call.
        return loginHomeFragment.binding!!.inputText.text.toString()
    }

    override fun test(t: ApiResponse): Boolean {
        // Unlike LoginHomeAgreementAction, this ignores source and requires the box to be checked.
        return loginHomeFragment.binding!!.checkBox.isChecked
    }

}
