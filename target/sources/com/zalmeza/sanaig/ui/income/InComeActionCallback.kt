package com.zalmeza.sanaig.ui.income

/**
 * Load lifecycle callbacks: start, success, failure, reset and refresh.
 */
interface InComeActionCallback {
    fun onLoadStart()
    fun onLoadSuccess()
    fun onLoadFailed()
    fun onReset()
    fun onRefresh()
}
