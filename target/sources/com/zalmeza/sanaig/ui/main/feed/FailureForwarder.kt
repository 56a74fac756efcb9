package com.zalmeza.sanaig.ui.main.feed

/**
 * Passes the result code to onFailed unchanged.
 */
class FailureForwarder(private val onFailed: (Int) -> Unit) : (Int) -> Unit {
    override operator fun invoke(code: Int) {
        onFailed(code)
    }
}
