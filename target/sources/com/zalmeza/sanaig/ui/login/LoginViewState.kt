package com.zalmeza.sanaig.ui.login

/**
 * Navigation target named by fragment tag. Both back flags default to false.
 */
data class LoginViewState(
    val fragmentTag: String,
    val isBack: Boolean = false,
    val canBack: Boolean = false,
)
