package StringUtil

import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan

/**
 * The app's fixed settings. The API host is a setting: the system property `sanaig.api.url`, else the
 * environment variable `SANAIG_API_URL`, else the API server on this machine's port 8080.
 */
object AppConfig {
    const val APP_TAG = "Sanaig"

    val BASE_URL: String
        get() = System.getProperty("sanaig.api.url") ?: System.getenv("SANAIG_API_URL") ?: "http://127.0.0.1:8080/"

    val BASE_URL_DEV: String
        get() = BASE_URL

    val USER_POLICY_URL: String
        get() = BASE_URL + "agreement/user"

    val PRIVACY_URL: String
        get() = BASE_URL + "agreement/privacy"

    /** The WeChat app id is not in the sources; PayHelper names the same placeholder. */
    const val WX_APP_ID = "YOUR_WECHAT_APP_ID"

    const val defaultUnlockMaxAffinity = 1.0f

    const val defaultUnlockMinAffinity = 0.5f

    /** An amount in [sizeSp] sp followed by its unit in the view's own size, e.g. "12.5钻石". */
    fun formatAmount(amount: Any?, unit: String, sizeSp: Float): CharSequence {
        val text = amount?.toString() ?: ""
        val spannable = SpannableString(text + unit)
        spannable.setSpan(AbsoluteSizeSpan(sizeSp.toInt(), true), 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannable
    }
}

