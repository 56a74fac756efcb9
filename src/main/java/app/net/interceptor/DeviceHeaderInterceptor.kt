/*
 * Adds device headers to each outgoing request: X-UID when UserSession.userId is not blank, X-UDID
 * on every request, and a User-Agent that replaces any existing one. The device id is read through
 * a double-checked lock on DeviceIds and cached in DeviceIds.udid, so later reads skip the lookup.
 * The User-Agent string is built once, when the interceptor is constructed.
 */
package app.net.interceptor

import StringUtil.AppConfig
import app.session.AppSettings
import app.session.UserSession
import android.os.Build
import android.provider.Settings
import android.text.TextUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.Utils
import okhttp3.Interceptor
import okhttp3.Response
import utils.DeviceIds
import java.io.IOException

/**
 * 设备标识 Header 注入：为每个请求加入 X-UID、X-UDID 与 User-Agent。
 */
class DeviceHeaderInterceptor : Interceptor {

    // 设备唯一标识：优先取缓存与本地存储，其次由 android_id 生成
    private val udid: String
        get() {
            if (DeviceIds.udid == null) {
                synchronized(DeviceIds::class.java) {
                    if (DeviceIds.udid == null) {
                        // A value stored under KEY_UDID in the "Utils" preferences takes
                        // precedence over android_id and is cached in DeviceIds.udid.
                        val stored = SPUtils.getInstance("Utils").getString("KEY_UDID", null)
                        if (stored != null) {
                            DeviceIds.udid = stored
                            return DeviceIds.udid!!
                        }
                        try {
                            var androidId = Settings.Secure.getString(
                                Utils.getApp().contentResolver,
                                "android_id"
                            )
                            // A null android_id, or the one fixed value checked here, is treated
                            // as empty, so the code falls through to the "9" path.
                            if ("9774d56d682e549c" == androidId || androidId == null) {
                                androidId = ""
                            }
                            if (!TextUtils.isEmpty(androidId)) {
                                return DeviceIds.saveUdid("2", androidId)
                            }
                        } catch (e: Exception) {
                        }
                        // This call is reached when android_id is empty or reading it throws, and
                        // it passes "9" with an empty value instead of "2" with the id.
                        return DeviceIds.saveUdid("9", "")
                    }
                }
            }
            return DeviceIds.udid!!
        }

    /** 动态构建 User-Agent */
    val userAgent: String = buildString {
        // The result has the shape APP_TAG/versionName.versionCode Android/release
        // (model;channel), with every whitespace character removed from the model name.
        append("${AppConfig.APP_TAG}/${AppUtils.getAppVersionName()}.${AppUtils.getAppVersionCode()} ") // 动态拼接
        append("Android/")
        append(Build.VERSION.RELEASE)
        append(" (")
        append(Build.MODEL?.trim()?.replace("\\s*".toRegex(), "") ?: "")
        append(";")
        append(AppSettings.getChannel())
        append(")")
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()

        // UID：非空白时携带
        if (UserSession.userId.isNotBlank()) builder.addHeader("X-UID", UserSession.userId)

        // UDID：每个请求都携带
        val deviceId = udid
        // addHeader appends, so a request that already has an X-UID or X-UDID header ends up with
        // two values; header below replaces User-Agent instead.
        builder.addHeader("X-UDID", deviceId)

        // 统一设置 User-Agent（覆盖 okhttp 默认值）
        builder.header("User-Agent", userAgent)

        return chain.proceed(builder.build())
    }
}
