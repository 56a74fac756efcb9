/*
 * Turns payment results into LiveEventBus events. Alipay results arrive as messages on a
 * main-looper handler and are posted to AliPaySuccess or AliPayFailed, each also logged. WeChat
 * payments start from a server WeChatPayResponse; when the app is not installed, an
 * AppError.ClientError goes to WechatPayFailed instead. The shared handler is reached through the
 * singleton instance.
 */
package com.zalmeza.sanaig.utils

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.os.Message
import app.api.AppError
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.mm.opensdk.modelpay.PayReq
import com.zalmeza.sanaig.R
import com.zalmeza.sanaig.library.network.model.WeChatPayResponse
import com.blankj.utilcode.util.StringUtils as NavigationState
import logging.ErrorLogger
import app.wechat.WxApiProvider

class PayHelper {
    @SuppressLint("HandlerLeak")
    val handler = AliPayHandler(Looper.getMainLooper())

    class AliPayHandler(looper: Looper) : Handler(looper) {
        override fun handleMessage(msg: Message) {
            // Only what == 1 is handled, and its obj must be a Map<String, String> or the cast
            // throws; other codes are ignored.
            when (msg.what) {
                1 -> {
                    val payResult = AlipayResult(msg.obj as Map<String, String>)
                    val text = (msg.obj as Map<String, String>)["result"] ?: ""
                    // Only the status "9000" counts as success and posts the order number; any
                    // other status, including a missing one, posts a failure.
                    when ((msg.obj as Map<String, String>)["resultStatus"] ?: "") {
                        "9000" -> {
                            ErrorLogger.log("alipay success, $text")
                            LiveEventBus.get("AliPaySuccess", String::class.java)
                                .post(payResult.outTradeNo.value)
                        }

                        else -> {
                            ErrorLogger.log("alipay failed, $text")
                            LiveEventBus.get("AliPayFailed", Throwable::class.java)
                                .post(AppError.ClientError(NavigationState.getString(R.string.error_alipay_pay)))
                        }
                    }
                }
            }
        }
    }

    companion object {
        @JvmStatic
        fun payWithWeChat(response: WeChatPayResponse) {
            // Without the WeChat app installed no request is sent and the failure event is posted.
            if (WxApiProvider.wxApi.isWXAppInstalled) {
                val request = PayReq()
                request.appId = "YOUR_WECHAT_APP_ID"
                request.partnerId = response.partnerId
                request.prepayId = response.prepayId
                request.timeStamp = response.timeStamp
                request.packageValue = response.packageStr
                request.nonceStr = response.nonceStr
                request.sign = response.sign
                // extData carries the server's order id along with the request.
                request.extData = response.orderId
                WxApiProvider.wxApi.sendReq(request)
            } else {
                LiveEventBus.get("WechatPayFailed", Throwable::class.java).post(
                    AppError.ClientError(NavigationState.getString(R.string.error_wechat_noinstall))
                )
            }
        }

        @JvmStatic
        val instance: PayHelper = PayHelper()
    }
}
