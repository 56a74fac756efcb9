package androidx.camera.core

import android.app.Activity
import android.os.Message
import com.alipay.sdk.app.PayTask
import com.zalmeza.sanaig.library.network.model.AlipayResponse
import com.zalmeza.sanaig.utils.PayHelper

/**
 * Runnable of the app chosen by [code], with the values its call site captured. 4: pays an Alipay
 * order (blocking, so it runs on its own thread) and hands the result map to the pay helper's
 * handler as message 1.
 */
class o00O0O_2(val activity: Activity, val value: Any, val code: Int, val target: Any) : Runnable {
    override fun run() {
        when (code) {
            4 -> {
                val helper = target as PayHelper
                val response = value as AlipayResponse
                val result = PayTask(activity).payV2(response.orderInfo, true)
                val message = Message()
                message.what = 1
                message.obj = result
                helper.handler.sendMessage(message)
            }
        }
    }
}
