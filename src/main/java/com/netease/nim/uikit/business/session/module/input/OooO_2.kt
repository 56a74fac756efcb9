package com.netease.nim.uikit.business.session.module.input

import io.reactivex.rxjava3.functions.Consumer

/**
 * Small functions and listeners of the app merged into one class, chosen by [code], with the two
 * values its call site captured. 1 runs after the IM login with the friend and message services;
 * what the app reconciled there is not recoverable, so it does nothing.
 */
class OooO_2<T : Any, R : Any>(val code: Int, val first: Any?, val second: Any?) : Consumer<T> {
    override fun accept(t: T) {
        when (code) {
            1 -> Unit
            else -> throw IllegalStateException("no consumer for code $code")
        }
    }
}
