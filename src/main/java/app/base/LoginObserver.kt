/*
 * Handles a login result: it pushes the session user to analytics and logs either "register" or
 * "log_in". It stores the first login time only once, then opens home as a fresh task.
 */
package app.base

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Observer
import app.analytics.AnalyticsTracker
import app.event.Event
import com.alibaba.android.arouter.launcher.ARouter as ARouterProvider
import app.session.AppSettings
import app.session.UserSession
import com.blankj.utilcode.util.TimeUtils
import org.json.JSONObject
import java.util.Date

class LoginObserver : Observer<Any?> {

    override fun onChanged(value: Any?) {
        val user = UserSession.userInfo
        AnalyticsTracker.setUser(user?.user)

        var isNewUser = false
        var method = ""

        // Only a Map supplies these flags, and the casts throw if a key is missing. Any other
        // value is logged as log_in with an empty method.
        if (value is Map<*, *>) {
            isNewUser = value["LoginNewUser"] as Boolean
            method = value["LoginMethod"] as String
        }

        if (isNewUser) {
            AnalyticsTracker.logEvent(
                "register", mapOf(
                    Pair("method", method)
                )
            )

            // New users also get a conversion event on the "Convert:Register" channel. Its
            // is_success is boolean true, not the string "yes".
            var json = JSONObject()
            json.put("method", method);
            json.put("is_success", true)
            val event = Event("register")
            event.extraData = null
            event.data = json
            event.send("Convert:Register")
        } else {
            AnalyticsTracker.logEvent(
                "log_in", mapOf(
                    Pair("method", method)
                )
            )
        }

        // Only written when nothing is stored yet, so later logins keep the first timestamp.
        if (AppSettings.getFirstLoginDate() == null) {
            val sb = TimeUtils.getSafeDateFormat("yyyy-MM-dd HH:mm:ss")
                .format(Date())
            AppSettings.settings.put("kFirstLoginDate", sb)

        }

        val bundle = Bundle().apply {
            putBoolean("LoginNewUser", isNewUser)
        }
        ARouterProvider.getInstance()
        // CLEAR_TASK with NEW_TASK leaves home as the only activity, and the bundle passes
        // isNewUser on to it.
        ARouterProvider.getInstance().build("/app/home")
            .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
            .with(bundle)
            .navigation()

    }
}
