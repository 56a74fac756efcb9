package app.session

import util.DateFormatter
import util.SpUtils
import java.text.ParseException
import java.util.Date

object AppSettings {
    private val settings = SpUtils.getInstance("appSetting")

    fun getChannel(): String = settings.sp.getString("kChannel", "main")

    /**
     * Null when no first-login date is stored or it does not match the pattern. Parse errors are
     * only printed.
     */
    fun getFirstLoginDate(): Date? {
        val date = settings.getString("kFirstLoginDate")
        if (date.isNotEmpty()) {
            val format = DateFormatter.getDateFormat("yyyy-MM-dd HH:mm:ss")
            try {
                return format.parse(date)
            } catch (e: ParseException) {
                e.printStackTrace()
            }
        }
        return null
    }
}
