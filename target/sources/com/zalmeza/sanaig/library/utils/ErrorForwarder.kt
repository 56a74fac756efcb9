package com.zalmeza.sanaig.library.utils

/**
 * Passes each error unchanged to the failure callback.
 */
class ErrorForwarder(private val failure: (e: Exception) -> Unit) : (Exception) -> Unit {
    override fun invoke(it: Exception) {
        failure(it)

    }

}
