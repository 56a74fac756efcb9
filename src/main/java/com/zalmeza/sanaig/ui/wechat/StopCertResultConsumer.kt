/*
 * Turns a stop-cert result into a posted StopSingleCertViewState and records paid certs for userId
 * in UserSession. kind chooses how the value is read: only 0 reads it as StopSingleCertInfo, and
 * any other kind ignores it.
 */
package com.zalmeza.sanaig.ui.wechat

import com.zalmeza.sanaig.library.model.StopSingleCertInfo
import app.session.UserSession

class StopCertResultConsumer(
    val userId: String,
    val model: StopSingleCertViewModel,
    val kind: Int
) : io.reactivex.rxjava3.functions.Consumer<Any> {
    override fun accept(value: Any) {
        when (kind) {
            0 -> {
                val info = value as StopSingleCertInfo
                // Only a paid info is recorded; an unpaid one is still posted for display.
                if (info.paid) {
                    UserSession.addPaidStopSingleCert(userId)
                }

                model.success.postValue(
                    StopSingleCertViewModel.StopSingleCertViewState(stopSingleCertInfo = info)
                )
            }

            else -> {
                // Here the value is not read, so the user is always recorded as paid and the state
                // reports deleted.
                UserSession.addPaidStopSingleCert(userId)
                model.success.postValue(
                    StopSingleCertViewModel.StopSingleCertViewState(deleted = true)
                )
            }
        }
    }
}
