/*
 * Receives WeChat SDK payment callbacks in the same way as the login entry. The intent from
 * onCreate or onNewIntent goes to the shared wxApi, which calls back onResp. A successful pay
 * response posts its extData on WechatPaySuccess. Any other error code, including a user cancel,
 * is logged and posted on WechatPayFailed as an AppError.ClientError, which leaves it to listeners
 * to tell the user. Responses of other types are ignored.
 */
package com.zalmeza.sanaig.wxapi

import app.util3.ResultParser

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelpay.PayResp
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler

import app.api.AppError
import logging.ErrorLogger

class WXPayEntryActivity : Activity(), IWXAPIEventHandler {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val wxApi = ResultParser.wxApi
        // 处理微信回调
        wxApi.handleIntent(intent, this)
    }

    // 如果收到新的 Intent，重新处理
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // setIntent keeps getIntent in step with the newest callback intent.
        setIntent(intent)
        val wxApi = ResultParser.wxApi
        wxApi.handleIntent(intent, this)
    }

    override fun onReq(req: BaseReq?) {
        // 微信向应用发了请求
    }

    override fun onResp(resp: BaseResp?) {
        if (resp != null && resp.type == ConstantsAPI.COMMAND_PAY_BY_WX) {
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                // The cast is valid because only COMMAND_PAY_BY_WX responses reach this branch.
                val payResp = resp as PayResp
                val extData = payResp.extData
                LiveEventBus.get("WechatPaySuccess", String::class.java).post(extData)
            } else {
                ErrorLogger.log("code:${resp.errCode}, msg:${resp.errStr}")
                val error = AppError.ClientError("微信支付失败，请重试")
                LiveEventBus
                    .get("WechatPayFailed", Throwable::class.java)
                    .post(error)
            }
        }
        // The activity finishes after every response, including null and other types.
        finish()
    }
}
