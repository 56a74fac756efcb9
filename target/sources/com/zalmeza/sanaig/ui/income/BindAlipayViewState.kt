package com.zalmeza.sanaig.ui.income

import com.zalmeza.sanaig.library.network.model.AlipayAuthReponse

/**
 * Every field has a default, so a state may carry just one result.
 */
data class BindAlipayViewState(
    val error: Throwable? = null,
    val authInfo: AlipayAuthReponse? = null,
    val bindSuccess: Boolean = false
) {

}
