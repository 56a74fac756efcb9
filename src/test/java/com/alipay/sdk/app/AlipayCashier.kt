package com.alipay.sdk.app

import com.zalmeza.sanaig.TestServer
import org.json.JSONObject

/** Test code only: the Alipay cashier pays the next order, as the user and Alipay would. */
object AlipayCashier {
    /** Pays the next order: Alipay notifies the server stand-in ([notify]: the order is paid) and answers "9000". */
    fun paysNext(notify: Boolean = true) {
        PayTask.nextResult = java.util.function.Function { orderInfo ->
            val biz = orderInfo.substringAfter("biz_content=").substringBefore("&")
            val orderId = JSONObject(biz).getString("out_trade_no")
            if (notify) synchronized(TestServer.server.state) { TestServer.server.state.money.markPaid(orderId) }
            val response = JSONObject().put("alipay_trade_app_pay_response", JSONObject().put("out_trade_no", orderId))
            mapOf("resultStatus" to "9000", "result" to response.toString(), "memo" to "")
        }
    }

    /** The order strings the app handed to the cashier, oldest first. */
    val orders: List<String> get() = synchronized(PayTask::class.java) { PayTask.orders.toList() }
}
