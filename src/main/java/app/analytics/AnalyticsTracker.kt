/*
 * Builds analytics events from an event name and a parameter map, tagging each one with the
 * session user's gender. A login or register event is forwarded to the global sink with its method
 * and a success flag. A purchase is also reported to PurchaseReporter and then sent to the sink as
 * a coin payload with a two-decimal amount. setUser pushes the user's id and gender header to
 * InstanceHolder.sharedInstance and to the sink. While the sink field is null, sink calls are
 * skipped, but InstanceHolder still gets every update.
 */
package app.analytics

import logging.ErrorLogger
import app.report.PurchaseReporter
import app.session.UserSession
import app.telemetry.EventSink
import app.telemetry.InstanceHolder
import com.zalmeza.sanaig.library.model.User
import org.json.JSONObject

// Event Tracking Logic
object AnalyticsTracker {

    // Global Log Event Sink
    @JvmField
    var analyticsLogger: EventSink? = null

    /**
     * Any of these names adds user_id to the parameters, but only "purchase" is reported further
     * below.
     */
    val checkoutEvents = listOf("begin_checkout", "purchase", "show_checkout")

    /**
     * 追踪事件
     */
    fun logEvent(eventName: String, param: Map<String, Any?>?) {
        val resultParam = mutableMapOf<String, Any?>()
        // Falls back to an empty string when there is no session user or gender.
        val gender = UserSession.userInfo?.user?.gender?.value ?: ""
        resultParam["gender"] = gender

        // Caller entries are copied after gender, so a "gender" key in param replaces the session
        // value. A null param leaves only gender.
        param?.forEach { (key, value) ->
            try {
                resultParam[key] = value
            } catch (e: Throwable) {
                ErrorLogger.logError(e)
            }
        }

        // Errors from the sink, the reporter or the cast below are logged, not thrown to the
        // caller.
        try {
            if (eventName == "log_in") {
                analyticsLogger?.onEvent("log_in", JSONObject().apply {
                    put("method", resultParam["method"])
                    put("is_success", "yes")
                })
            } else if (eventName == "register") {
                analyticsLogger?.onEvent("register", JSONObject().apply {
                    put("method", resultParam["method"])
                    put("is_success", "yes")
                })
            }

            if (checkoutEvents.contains(eventName)) {
                resultParam["user_id"] = UserSession.userId
                if (eventName == "begin_checkout" || eventName == "purchase") {
                    if (eventName == "purchase") {
                        // Precondition: "value" must be a Double, not an Int such as 6. Otherwise
                        // the cast throws, the outer catch logs it, and the purchase is not
                        // reported.
                        val amount = resultParam["value"] as Double
                        val name = resultParam["item_name"]?.toString() ?: ""
                        val id = resultParam["item_id"]?.toString() ?: ""
                        val methodName = resultParam["method"]?.toString() ?: ""
                        // The amount is formatted to two decimals, for example 6.0 becomes "6.00".
                        // The same string is used for currency_amount below.
                        PurchaseReporter.trackPurchase(name, id, methodName, String.format("%.2f", amount))

                        val payload = JSONObject().apply {
                            put("content_type", "coin")
                            put("content_name", resultParam["item_name"]?.toString() ?: "")
                            put("content_id", resultParam["item_id"]?.toString() ?: "")
                            put("content_num", 1)
                            put("payment_channel", resultParam["method"]?.toString() ?: "")
                            put("currency", "CNY")
                            put("is_success", "yes")
                            put("currency_amount", String.format("%.2f", amount))
                        }
                        analyticsLogger?.onEventWithStatus("purchase", 1, payload)
                    }
                }
            }
        } catch (e: Throwable) {
            ErrorLogger.logError(e)
        }
    }

    /**
     * 跟踪屏幕
     */
    fun trackScreen(screenName: String, screenClass: String?) {
    }

    /**
     * 设置用户
     */
    fun setUser(user: User?) {
        // gender value check
        val genderVal = user?.gender?.value ?: ""

        // A non-null user sets the device id to the user's id and the gender header to the user's
        // gender.
        if (user != null) {
            val userId = user.id

            InstanceHolder.sharedInstance.setDeviceId(userId)
            // Each update goes to InstanceHolder first and then to the sink, if it is set.
            analyticsLogger?.setDeviceId(userId)

            val dict = HashMap<String, Any>()
            dict["gender"] = genderVal

            InstanceHolder.sharedInstance.setHeaderInfo(dict)
            analyticsLogger?.setHeaderInfo(dict)

            val json = JSONObject()
            json.put("gender", genderVal)

            InstanceHolder.sharedInstance.onHeaderUpdate(json)
            analyticsLogger?.onHeaderUpdate(json)
        } else {
            // With no user, the device id is cleared and the gender header is reset to empty in
            // both targets.
            InstanceHolder.sharedInstance.setDeviceId(null)
            analyticsLogger?.setDeviceId(null)

            val dict = HashMap<String, Any>()
            dict["gender"] = ""

            InstanceHolder.sharedInstance.setHeaderInfo(dict)
            analyticsLogger?.setHeaderInfo(dict)

            val json = JSONObject()
            json.put("gender", "")

            InstanceHolder.sharedInstance.onHeaderUpdate(json)
            analyticsLogger?.onHeaderUpdate(json)
        }
    }
}
