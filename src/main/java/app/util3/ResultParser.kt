package app.util3

import com.alibaba.android.arouter.launcher.ARouter as ARouterProvider

import android.content.Context
import app.analytics.AnalyticsTracker
import com.google.gson.internal.ObjectConstructor
import com.netease.nim.uikit.api.model.session.SessionEventListener
import com.netease.nim.uikit.business.uinfo.UserInfoHelper
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.qgame.animplayer.PointRect
import okhttp3.Dns

import java.net.InetAddress
import java.net.UnknownHostException
import java.util.ArrayList
import java.util.TreeSet

/**
 * Serves as a Gson object constructor that yields sorted sets, as an NIM session listener that
 * opens user profiles from avatar taps, and as an OkHttp DNS resolver. The companion holds static
 * helpers for routing, result text, hex parsing and quad vertices.
 */
class ResultParser : ObjectConstructor<Any>, SessionEventListener, Dns {

    companion object {
        @JvmField
        var sFlag = false

        /**
         * Volatile, so a write on one thread is seen by reads on other threads.
         */
        @Volatile
        @JvmField
        var sResourcesLoaded = false

        @JvmField
        var sCachedValue: String? = null

        @JvmField
        var sPendingItems: ArrayList<Any?>? = null

        /** The WeChat API object; set once at start with WXAPIFactory.createWXAPI. */
        @JvmStatic
        lateinit var wxApi: IWXAPI

        @JvmField
        var sNativeLoaded = false

        /**
         * Starts with three null slots.
         */
        @JvmField
        var sParts: Array<String?> = arrayOfNulls<String>(3)

        @JvmField
        val sDefault = ResultParser()

        @JvmField
        val sFallback = ResultParser()

        /**
         * Indexed by nibble value, so index 10 gives 'a'.
         */
        @JvmField
        val HEX_DIGITS = charArrayOf('0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f')

        private val ids = intArrayOf(-1721342362, 1903654775, 1903654776)

        /**
         * 充值提示弹出框
         */
        @JvmStatic
        public fun navigateToCharge(imId: String?) {
            ARouterProvider.getInstance()
            // Opens the charge popup route with no context and request code -1.
            ARouterProvider.getInstance().build("/app/popup/charge")
                .withString("imId", imId)
                .withString("chargeSource", "1")
                .withString("chargeTitle", null)
                .navigation(null, -1)
        }

        @JvmStatic
        fun formatResult(code: Int, memo: String?, result: String?): String {
            // For code 1, memo "ok" and a null result this builds
            // "resultStatus={1};memo={ok};result={null}", since a null String is appended as the
            // text "null".
            return buildString {
                append("resultStatus")
                append("=")
                append("{").append(code)
                append("};")

                append("memo")
                append("=")
                append("{").append(memo)
                append("};")

                append("result").append("=")
                append("{").append(result).append("}")
            }
        }

        @JvmStatic
        fun hexValue(c: Char): Int {
            // Accepts both letter cases, so 'c' and 'C' both give 12. Any other character throws.
            return when (c) {
                in '0'..'9' -> c - '0'
                in 'a'..'f' -> c - 'a' + 10
                in 'A'..'F' -> c - 'A' + 10
                else -> throw IllegalArgumentException("Unexpected hex digit: $c")
            }
        }

        @JvmStatic
        fun fillQuad(viewWidth: Int, viewHeight: Int, rect: PointRect, destination: FloatArray) {
            // Maps x from 0..viewWidth to -1..1. With viewWidth 100, x 25 and w 50, left is -0.5
            // and right is 0.5.
            val left = rect.x / viewWidth.toFloat() * 2 - 1
            // top and bottom stay fractions of the height here and are flipped by toNdc below.
            val top = rect.y / viewHeight.toFloat()
            val bottom = (rect.y + rect.h) / viewHeight.toFloat()
            val right = (rect.x + rect.w) / viewWidth.toFloat() * 2 - 1

            // Writes four x,y pairs in the order left-top, left-bottom, right-top, right-bottom,
            // so destination needs at least 8 slots.
            destination[0] = left
            destination[1] = toNdc(top)
            destination[2] = left
            destination[3] = toNdc(bottom)
            destination[4] = right
            destination[5] = toNdc(top)
            destination[6] = right
            destination[7] = toNdc(bottom)
        }

        @JvmStatic
        fun loadNativeLibrary() {
            // The flag is set only after a successful load, so a failed load leaves it false and a
            // later call tries again.
            if (!sNativeLoaded) {
                try {
                    println("java2jni java.library.path is: " + System.getProperty("java.library.path"))
                    System.loadLibrary("deviceid_607")
                    sNativeLoaded = true
                } catch (e: UnsatisfiedLinkError) {
                    e.printStackTrace()
                }
            }
        }

        @JvmStatic
        fun toNdc(windowY: Float): Float {
            // Simplifies to 1 - 2 * windowY, flipping the downward 0..1 fraction into 1..-1: 0
            // gives 1, 0.5 gives 0, 1 gives -1.
            return (-1f) * (windowY * 2f - 2f) - 1f
        }

        @JvmStatic
        fun requirePositive(value: Int, message: String) {
            // For message "count" and value 0, this throws IllegalArgumentException "count > 0
            // required but it was 0".
            require(value > 0) { "$message > 0 required but it was $value" }
        }
    }

    override fun lookup(hostname: String): List<InetAddress> {
        try {
            // An unresolvable host surfaces here as UnknownHostException from getAllByName.
            val addresses = InetAddress.getAllByName(hostname)
            return when (addresses.size) {
                0 -> listOf()

                1 -> listOf(addresses[0])

                else -> addresses.toMutableList()
            }
        } catch (e: NullPointerException) {
            // A NullPointerException from the lookup is rethrown as UnknownHostException with the
            // original as cause, which is the exception type Dns callers expect.
            throw UnknownHostException("Broken system behaviour for dns lookup of $hostname").apply {
                initCause(e)
            }
        }
    }

    override fun onAvatarClicked(context: Context?, message: IMMessage?) {
        // Only incoming messages are handled. Official and support accounts, and a null account,
        // do nothing.
        if (message?.direct == MsgDirectionEnum.In) {
            val account = UserInfoHelper.getUserId(message!!.sessionId)
            if (UserInfoHelper.isOfficial(account) || UserInfoHelper.isSupport(account)) {
                return
            }
            account?.let {
                // The click is logged before the profile route opens.
                AnalyticsTracker.logEvent("msg_click_avatar", mapOf("user_id" to it))
                ARouterProvider.getInstance()
                ARouterProvider.getInstance().build("/app/user/profile")
                    .withString("userId", it)
                    .navigation()
            }
        }
    }

    override fun onAvatarLongClicked(context: Context?, message: IMMessage?) {
    }

    override fun onAckMsgClicked(context: Context?, message: IMMessage?) {
    }

    override fun construct(): Any {
        // Each call returns a new empty TreeSet, so the elements Gson adds must be mutually
        // comparable.
        return TreeSet<Any>()
    }

}
