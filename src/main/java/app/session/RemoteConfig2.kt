/*
 * Exposes remotely supplied tuning values from the "sanaig_remote" MMKV store, each with a default
 * when the key or store is missing, and combines them with AppSettings to decide whether WeChat is
 * hidden.
 */
package app.session

import StringUtil.AppConfig
import com.tencent.mmkv.MMKV
import java.util.Date
import com.blankj.utilcode.util.TimeUtils as DateFormatter
import app.api.FileRepository

object RemoteConfig2 {
    var lastUpdated: Date? = null
    private val remoteHelper = FileRepository()
    val store: MMKV? = MMKV.mmkvWithID("sanaig_remote")

    fun getUnlockMaxAffinity(): Float =
        store?.getFloat("kUnlockMaxAffinity", AppConfig.defaultUnlockMaxAffinity) ?: AppConfig.defaultUnlockMaxAffinity

    fun isUserCharge(): Boolean = store?.getBoolean("kUserIsCharge", false) ?: false

    /**
     * Only the "oppo" channel can hide it: hidden while fewer than kHiddenWechatMin minutes
     * (default 60) have passed since first login, and afterwards unless the user is charged; e.g.
     * login 30 minutes ago gives 30 < 60, so true.
     */
    fun shouldHideWechat(): Boolean {
        val channel = AppSettings.getChannel()
        if (channel == "oppo") {
            // Minutes between the first login and now (unit of 60000 ms)
            val abs = Math.abs(DateFormatter.getTimeSpanByNow(AppSettings.getFirstLoginDate() ?: Date(), 60000))
            // With no first-login date the span is measured from now and is 0.
            if (abs < (store?.getInt("kHiddenWechatMin", 60) ?: 60)) {
                return true
            }
            if (!(RemoteConfig2.isUserCharge())) {
                return true
            }
        }
        return false
    }

    fun getMinAffinity(): Float = store?.getFloat("kAVMinAffinity", 0.5f) ?: 0.5f
}
