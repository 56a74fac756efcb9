package com.netease.nim.uikit.business.session.module.input

import com.zalmeza.sanaig.ui.main.profile.edit.ProfileEditViewModel
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import kotlin.jvm.internal.Ref
import logging.ErrorLogger
import com.zalmeza.sanaig.ui.mycoin.MyCoinViewModel

/**
 * Small functions of the app merged into one class, chosen by [code], with the two values its call
 * site captured. 3: a step of the profile save - when the hometown changed, the server is asked
 * first (dry run) whether it can place the new hometown (it refuses with a bad request), then the
 * uploaded photo ids are passed on unchanged. 4: the coin screen starts querying a paid order
 * (logged with the order id and pay method).
 */
@Suppress("UNCHECKED_CAST")
class OooO00o_2<T : Any, R : Any>(val code: Int, val first: Any?, val second: Any?) : Function<T, R>, Consumer<T> {
    override fun accept(t: T) {
        when (code) {
            4 -> {
                val orderId = first as String
                val model = second as MyCoinViewModel
                ErrorLogger.AppLogger.log("query order $orderId, pay method ${model.payMethod}")
            }
            else -> throw IllegalStateException("no consumer for code $code")
        }
    }

    override fun apply(t: T): R {
        return when (code) {
            3 -> {
                val changeHomeTown = first as Ref.BooleanRef
                val model = second as ProfileEditViewModel
                val hometown = model.updateRequest.hometown
                if (changeHomeTown.element && hometown != null) {
                    model.userUseCase.setUserLocation(true, hometown).map { t }
                } else {
                    Observable.just(t)
                }
            }
            else -> throw IllegalStateException("no function for code $code")
        } as R
    }
}
