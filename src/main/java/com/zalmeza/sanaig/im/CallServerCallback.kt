package com.zalmeza.sanaig.im

import com.netease.nimlib.sdk.RequestCallback
import com.zalmeza.sanaig.library.model.G2Token
import io.reactivex.rxjava3.functions.Consumer

/**
 * Hands a call-server result to the call kit's callback, chosen by [code]: 0 passes the RTC token
 * of a G2Token, 1 only reports success (leaving a room has no result).
 */
class CallServerCallback<T : Any>(private val callback: RequestCallback<*>, private val code: Int) : Consumer<T> {
    @Suppress("UNCHECKED_CAST")
    override fun accept(value: T) {
        when (code) {
            0 -> (callback as RequestCallback<String?>).onSuccess((value as G2Token).token)
            1 -> (callback as RequestCallback<Void?>).onSuccess(null)
            else -> throw IllegalStateException("no callback for code $code")
        }
    }
}
