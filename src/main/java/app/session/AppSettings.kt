/*
 * Reads app-wide values from the "appSetting" SharedPreferences file via SPUtils: the distribution
 * channel, defaulting to "main", and the first-login time parsed from text.
 */
package app.session

import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.TimeUtils
import java.text.ParseException
import java.util.Date

object AppSettings {
    val settings: SPUtils = SPUtils.getInstance("appSetting")

    fun getChannel(): String = settings.getString("kChannel", "main")

    /**
     * Returns null when the stored text is missing, empty or does not match the pattern.
     */
    fun getFirstLoginDate(): Date? {
        val date = settings.getString("kFirstLoginDate")
        if (date.isNotEmpty()) {
            val format = TimeUtils.getSafeDateFormat("yyyy-MM-dd HH:mm:ss")
            try {
                return format.parse(date)
            } catch (e: ParseException) {
                e.printStackTrace()
            }
        }
        return null
    }
}
