package com.zalmeza.sanaig.ui.login

import api.ApiResponse
import functions.ErrorConsumer
import functions.ResultConsumer

class LoginHomeInputHelper(private val loginHomeFragment: LoginHomeFragment) : ResultConsumer<ApiResponse, String>, ErrorConsumer<ApiResponse> {
    override fun apply(t: ApiResponse): String {
        // Returns the current input text. t is ignored.
        return loginHomeFragment.binding!!.inputText.text.toString()
    }

    override fun test(t: ApiResponse): Boolean {
        // Passes only when the agreement checkbox is checked.
        return loginHomeFragment.binding!!.checkBox.isChecked
    }

}
