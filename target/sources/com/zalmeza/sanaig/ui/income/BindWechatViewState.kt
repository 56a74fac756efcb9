package com.zalmeza.sanaig.ui.income

/**
 * Defaults mean no error and not yet bound.
 */
data class BindWechatViewState(
    val error: Throwable? = null,
    val bindSuccess: Boolean = false
) {

}
