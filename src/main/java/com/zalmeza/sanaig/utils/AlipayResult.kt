package com.zalmeza.sanaig.utils

import org.json.JSONObject

/**
 * The result map the Alipay SDK hands back after a payment (resultStatus, result, memo). result is
 * the JSON reply whose alipay_trade_app_pay_response holds the order number; it is read on first
 * use, and an unreadable reply gives an empty number.
 */
class AlipayResult(raw: Map<String, String>) {
    val resultStatus: String = raw["resultStatus"] ?: ""
    val result: String = raw["result"] ?: ""
    val memo: String = raw["memo"] ?: ""

    val outTradeNo: Lazy<String> = lazy {
        try {
            JSONObject(result).optJSONObject("alipay_trade_app_pay_response")
                ?.optString("out_trade_no") ?: ""
        } catch (e: Exception) {
            ""
        }
    }
}
