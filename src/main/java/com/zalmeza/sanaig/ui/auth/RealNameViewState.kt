/*
 * Carries one submit or result outcome per posting, with unset fields left null or false.
 */
package com.zalmeza.sanaig.ui.auth

import com.zalmeza.sanaig.library.network.model.AuthRealNameResponse

data class RealNameViewState(
    val error: Throwable? = null,
    val authRealNameInfo: AuthRealNameResponse? = null,
    val isSuccess: Boolean = false
)
