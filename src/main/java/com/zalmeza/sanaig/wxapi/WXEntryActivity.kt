/*
 * Receives WeChat SDK callbacks. onCreate and onNewIntent pass the intent to the shared wxApi,
 * which calls onReq or onResp on this activity. Only auth responses are handled: on success the
 * auth code is posted on the WechatLoginSuccess bus, and on failure the error is logged and a
 * toast is shown. The activity finishes after every response, of any type.
 */
package com.zalmeza.sanaig.wxapi

import app.util3.ResultParser

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import com.blankj.utilcode.util.ToastUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler

import logging.ErrorLogger

class WXEntryActivity : Activity(), IWXAPIEventHandler {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val wxApi = ResultParser.wxApi

        // 处理微信回调
        wxApi.handleIntent(intent, this)
    }

    // 如果收到新的 Intent，重新处理
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // setIntent makes getIntent return the newest callback intent, not the one the activity
        // was started with.
        setIntent(intent)
        val wxApi = ResultParser.wxApi
        wxApi.handleIntent(intent, this)
    }

    override fun onReq(req: BaseReq?) {
        // 微信向应用发了请求
    }

    override fun onResp(resp: BaseResp?) {
        if (resp != null && resp.type == ConstantsAPI.COMMAND_SENDAUTH) {
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                // The cast is valid because the type check above limits this branch to
                // COMMAND_SENDAUTH.
                val authResp = resp as SendAuth.Resp
                val code = authResp.code
                LiveEventBus.get("WechatLoginSuccess", String::class.java).post(code)
            } else {
                //登录失败
                ErrorLogger.log("code:${resp.errCode}, msg:${resp.errStr}")
                ToastUtils.showShort("微信登录出现错误，请重试")
            }
        }
        // Finishing also covers a null response and responses of other types, so the activity
        // never stays open.
        finish()
    }
}
