package app.event

import logging.ErrorLogger
import org.json.JSONObject

/**
 * A conversion event (e.g. "register") with its data. The ad-conversion SDK that received these is
 * not part of the app here, so [send] writes the event to the app's log under the given tag.
 */
class Event(val name: String) {
    var extraData: JSONObject? = null
    var data: JSONObject? = null

    fun send(tag: String) {
        ErrorLogger.AppLogger.log("$tag $name data=$data extra=$extraData")
    }
}
