package com.zalmeza.sanaig.ui.login

import kotlin.Unit
import io.reactivex.rxjava3.functions.Predicate
import io.reactivex.rxjava3.functions.Function

class LoginHomeInputHelper(private val loginHomeFragment: LoginHomeFragment) : Function<Unit, String>, Predicate<Unit> {
    override fun apply(t: Unit): String {
        // Returns the current input text. t is ignored.
        return loginHomeFragment.binding!!.inputText.text.toString()
    }

    override fun test(t: Unit): Boolean {
        // Passes only when the agreement checkbox is checked.
        return loginHomeFragment.binding!!.checkBox.isChecked
    }

}
