package app.click

import android.app.Activity
import android.os.Message
import com.alipay.sdk.app.AuthTask
import com.zalmeza.sanaig.ui.income.BindAlipayActivity

/**
 * Runnable of the app chosen by [code], with the values its call site captured. 12: asks Alipay
 * for the user's authorisation with the signed auth info (blocking, so it runs on its own thread)
 * and hands the result map to the bind screen's handler.
 */
class IndexedRunnable(val code: Int, val activity: Activity, val arg: String) : Runnable {
    override fun run() {
        when (code) {
            12 -> {
                val target = activity as BindAlipayActivity
                val result = AuthTask(activity).authV2(arg, true)
                val message = Message()
                message.obj = result
                target.alipayHandler.sendMessage(message)
            }
        }
    }
}
