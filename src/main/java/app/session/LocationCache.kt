/*
 * Serves a location override stored as JSON under "kFakeLocation" in the "sanaig_dev" MMKV store,
 * parsing it once and keeping the result in memory.
 */
package app.session

import com.tencent.mmkv.MMKV
import com.zalmeza.sanaig.library.model.SLocation
import com.blankj.utilcode.util.GsonUtils as Function2
import logging.ErrorLogger

object LocationCache {
    private var location: SLocation? = null
    private val devStore: MMKV? = MMKV.mmkvWithID("sanaig_dev")

    /**
     * Once a parse succeeds, that cached value is returned for good; an empty, absent or
     * unparsable entry gives null and is read again on the next call.
     */
    fun getLocation(): SLocation? {
        if (location != null) {
            return location
        }
        try {
            val locationString = devStore?.decodeString("kFakeLocation") ?: ""
            if (locationString.isEmpty()) {
                return null
            }
            location = Function2.fromJson(locationString, SLocation::class.java)
            return location
        } catch (e: Exception) {
            ErrorLogger.AppLogger.error(e)
        }
        return location
    }
}
