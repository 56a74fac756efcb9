/*
 * Receives a push-notification click, turns the launching intent into a string map and passes it
 * to NotificationClickHandler, then finishes at once without setting any content. The map comes
 * from the data URI's query parameters when a URI is present, otherwise from the extras, and is
 * otherwise empty.
 */
package com.zalmeza.sanaig.im

import android.app.Activity
import android.os.Bundle
import logging.ErrorLogger.AppLogger

/**
 * Forwards clicks on mix-push notifications to the notification click handler.
 */
class IMMixPushActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        AppLogger.log("mix_push onCreate")

        intent?.run {
            val data = data
            val dataExtra = extras

            val intentMap: MutableMap<String, String?> = if (data != null) {
                data.queryParameterNames.let {
                    // A capacity of size*4/3+1 keeps the entries below HashMap's default 0.75 load
                    // factor, so 3 keys give a capacity of 5; parameters whose value is null are
                    // left out.
                    HashMap<String, String?>(it.size * 4 / 3 + 1).let { map ->
                        it.forEach { key ->
                            data.getQueryParameter(key)?.let { value ->
                                map[key] = value
                            }
                        }
                        return@let map
                    }
                }
            } else if (dataExtra != null) {
                dataExtra.keySet().let {
                    HashMap<String, String?>(it.size * 4 / 3 + 1).let { map ->
                        it.forEach { key ->
                            (dataExtra[key]).let { value ->
                                map[key] = value?.toString()
                            }
                        }
                        return@let map
                    }
                }
            } else {
                HashMap<String, String?>(0)
            }

            NotificationClickHandler().onNotificationClicked(applicationContext, intentMap)
        }

        // This runs even when there is no intent, so the activity never stays open.
        finish()
    }
}
