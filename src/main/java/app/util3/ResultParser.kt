package app.util3

import app.analytics.AnalyticsTracker
import app.call.ByteTableBuilder
import function.Dispatcher
import model.KeyValue
import net.WxApiHolder
import pay.ResultStatus
import router.ARouterProvider
import app.storage.MapUtils

import android.content.Context
import android.text.TextUtils

import com.google.gson.internal.ObjectConstructor
import com.netease.nim.uikit.api.model.session.SessionEventListener
import com.netease.nim.uikit.business.uinfo.UserInfoHelper
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.qgame.animplayer.PointRect
import kotlinx.coroutines.internal.Symbol
import kotlinx.coroutines.internal.UndeliveredElementException
import kotlinx.coroutines.scheduling.TaskContext
import okhttp3.Dns

import java.io.File
import java.io.IOException
import java.io.RandomAccessFile
import java.net.InetAddress
import java.net.UnknownHostException
import java.nio.ByteBuffer
import java.util.ArrayList
import java.util.TreeSet

class ResultParser : ObjectConstructor<Any>, SessionEventListener, TaskContext, Dns {

    companion object {
        @JvmField
        var sFlag = false

        @Volatile
        @JvmField
        var sResourcesLoaded = false

        @JvmField
        var sCachedValue: String? = null

        @JvmField
        var sPendingItems: ArrayList<Any?>? = null

        @JvmField
        var sWxApi: IWXAPI? = null

        @JvmField
        var sNativeLoaded = false

        @JvmField
        var sParts: Array<String?> = arrayOfNulls<String>(3)

        @JvmField
        val sDefault = ResultParser()

        @JvmField
        val sFallback = ResultParser()

        @JvmField
        val EMPTY = Symbol("EMPTY")

        @JvmField
        val OFFER_SUCCESS = Symbol("OFFER_SUCCESS")

        @JvmField
        val OFFER_FAILED = Symbol("OFFER_FAILED")

        @JvmField
        val POLL_FAILED = Symbol("POLL_FAILED")

        @JvmField
        val HEX_DIGITS = charArrayOf('0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f')

        private val ids = intArrayOf(-1721342362, 1903654775, 1903654776)

        @JvmStatic
        val currentResultMessage: String
            get() {
                val resultInfo =
                    ResultStatus.fromCode(ResultStatus.CANCELED.code())
                return formatResult(resultInfo.code(), resultInfo.memo(), "")
            }

        /**
         * 充值提示弹出框
         */
        @JvmStatic
        public fun navigateToCharge(imId: String?) {
            ARouterProvider.getInstance()
            ARouterProvider.build("/app/popup/charge")
                .withString("imId", imId)
                .withString("chargeSource", "1")
                .withString("chargeTitle", null)
                .navigation(null, -1)
        }

        /**
         * formatResult(1, "m", "") gives "resultStatus={1};memo={m};result={}". A null memo or
         * result is written as "null".
         */
        @JvmStatic
        fun formatResult(code: Int, memo: String?, result: String?): String {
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
            // Accepts both lower and upper case; any other character throws.
            return when (c) {
                in '0'..'9' -> c - '0'
                in 'a'..'f' -> c - 'a' + 10
                in 'A'..'F' -> c - 'A' + 10
                else -> throw IllegalArgumentException("Unexpected hex digit: $c")
            }
        }

        @JvmStatic
        fun readPayResult(context: Context): String {
            if (!sResourcesLoaded) {
                // The application's install path is read defensively; any failure here is treated
                // like a missing path and leaves every part empty.
                val apkPath = try {
                    context.applicationInfo?.sourceDir
                } catch (_: Throwable) {
                    null
                }

                if (apkPath == null || TextUtils.isEmpty(apkPath)) {
                    sParts = arrayOf("", "", "")
                } else {
                    val apkFile = File(apkPath)
                    val utfMap = try {
                        RandomAccessFile(apkFile, "r").use { raf ->
                            raf.channel.use { channel ->
                                val buffer = WxApiHolder.mapChannel(channel).buffer as ByteBuffer
                                WxApiHolder.parseZipMap(buffer)
                            }
                        }
                    } catch (_: IOException) {
                        null
                    }

                    var rawEntries: Array<ByteArray?>? = null
                    if (utfMap != null) {
                        // One slot per entry in ids, in the same order, so sParts[i] comes from
                        // ids[i]. A missing entry becomes null here and "" below.
                        rawEntries = Array(ids.size) { index ->
                            val buffer = utfMap[ids[index]]
                            if (buffer == null) {
                                null
                            } else {
                                // Copies only the bytes between position and limit, shifted by
                                // arrayOffset, so data before or after the entry in the backing
                                // array is left out.
                                buffer.array().copyOfRange(
                                    buffer.position() + buffer.arrayOffset(),
                                    buffer.limit() + buffer.arrayOffset()
                                )
                            }
                        }
                    }

                    sParts = if (rawEntries != null) {
                        Array<String?>(rawEntries.size) { index ->
                            rawEntries[index]?.let { String(it, Charsets.UTF_8) } ?: ""
                        }
                    } else {
                        // When the map could not be read, sParts keeps its earlier contents, which
                        // are all null at first.
                        sParts
                    }

                    // Fall back to a length-prefixed string stored just before the 8-byte marker at the end of the file
                    if (sParts.size >= 2 && TextUtils.isEmpty(sParts[0]) && TextUtils.isEmpty(sParts[1])) {
                        val fallback = try {
                            RandomAccessFile(apkFile, "r").use { raf ->
                                val length = raf.length()
                                val magicSlice = ByteArray(8)
                                raf.seek(length - 8L)
                                raf.readFully(magicSlice)
                                if (MapUtils.matchesMagic(magicSlice)) {
                                    val payloadStart = length - 8L - 2L
                                    raf.seek(payloadStart)
                                    val payloadLength = MapUtils.readShort(raf)
                                    // A length of zero or less leaves no payload, so the first
                                    // part stays "".
                                    if (payloadLength > 0) {
                                        raf.seek(payloadStart - payloadLength)
                                        val payloadBytes = ByteArray(payloadLength.toInt())
                                        raf.readFully(payloadBytes)
                                        String(payloadBytes, Charsets.UTF_8)
                                    } else {
                                        null
                                    }
                                } else {
                                    null
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            null
                        }
                        sParts[0] = fallback ?: ""
                    }

                    // Two characters are dropped from each end: "ab1234cd" becomes "1234". A value
                    // of four or fewer characters becomes "".
                    if (sParts.size >= 3 && !TextUtils.isEmpty(sParts[2])) {
                        val value = sParts[2]!!
                        sParts[2] = if (value.length > 4) value.substring(2, value.length - 2) else ""
                    }
                }
                // This is set even when nothing could be read, so the lookup runs at most once and
                // later calls reuse sParts.
                sResourcesLoaded = true
            }

            // The first part wins over the second; the third is never returned here.
            return when {
                !TextUtils.isEmpty(sParts[0]) -> sParts[0]!!
                !TextUtils.isEmpty(sParts[1]) -> sParts[1]!!
                else -> ""
            }
        }

        @JvmStatic
        fun callUndelivered(
            handler: Dispatcher,
            element: Any?,
            undeliveredException: UndeliveredElementException?
        ): UndeliveredElementException? {
            return try {
                handler.invoke(element)
                undeliveredException
            } catch (ex: Throwable) {
                // A new wrapper is made when there is no earlier exception or when the earlier one
                // already wraps this same throwable. Otherwise the new failure is attached as
                // suppressed to the earlier one, which is returned.
                if (undeliveredException == null || undeliveredException.cause === ex) {
                    UndeliveredElementException("Exception in undelivered element handler for $element", ex)
                } else {
                    MapUtils.attachSuppressed(undeliveredException, ex)
                    undeliveredException
                }
            }
        }

        @JvmStatic
        fun fillQuad(viewWidth: Int, viewHeight: Int, rect: PointRect, destination: FloatArray) {
            // x is mapped from pixels to -1..1: x = 0 gives -1 and x = viewWidth gives 1. y stays
            // a 0..1 ratio until toNdc.
            val left = rect.x / viewWidth.toFloat() * 2 - 1
            val top = rect.y / viewHeight.toFloat()
            val bottom = (rect.y + rect.h) / viewHeight.toFloat()
            val right = (rect.x + rect.w) / viewWidth.toFloat() * 2 - 1

            // Vertex order is left-top, left-bottom, right-top, right-bottom, so destination must
            // hold at least 8 floats.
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
            if (!sNativeLoaded) {
                try {
                    println("java2jni java.library.path is: " + System.getProperty("java.library.path"))
                    System.loadLibrary("deviceid_607")
                    // The flag is set only on success, so a failed load is tried again on the next
                    // call.
                    sNativeLoaded = true
                } catch (e: UnsatisfiedLinkError) {
                    e.printStackTrace()
                }
            }
        }

        @JvmStatic
        fun toNdc(windowY: Float): Float {
            // This works out to 1 - 2y, which flips the axis: y = 0 gives 1 and y = 1 gives -1.
            return (-1f) * (windowY * 2f - 2f) - 1f
        }

        @JvmStatic
        fun requirePositive(value: Int, message: String) {
            // Zero fails as well as negative values.
            require(value > 0) { "$message > 0 required but it was $value" }
        }
    }

    override fun lookup(hostname: String): List<InetAddress> {
        try {
            val addresses = InetAddress.getAllByName(hostname)
            return when (addresses.size) {
                0 -> listOf()

                1 -> ByteTableBuilder.singletonListOf(addresses[0])

                else -> addresses.toMutableList()
            }
        } catch (e: NullPointerException) {
            throw UnknownHostException("Broken system behaviour for dns lookup of $hostname").apply {
                initCause(e)
            }
        }
    }

    override fun onAvatarClicked(context: Context?, message: IMMessage?) {
        // Only incoming messages react. Official and support accounts, and a null account, get no
        // event and no navigation.
        if (message?.direct == MsgDirectionEnum.In) {
            val account = UserInfoHelper.getUserId(message!!.sessionId)
            if (UserInfoHelper.isOfficial(account) || UserInfoHelper.isSupport(account)) {
                return
            }
            account?.let {
                AnalyticsTracker.logEvent("msg_click_avatar", MapUtils.singletonMap(
                    KeyValue("user_id", it)))
                ARouterProvider.getInstance()
                ARouterProvider.build("/app/user/profile")
                    .withString("userId", it)
                    .navigation()
            }
        }
    }

    override fun onAvatarLongClicked(context: Context?, message: IMMessage?) {
    }

    override fun afterTask() {}

    override fun construct(): Any {
        return TreeSet<Any>()
    }

    override val taskMode: Int
        get() = 0

    override fun onAckMsgClicked(context: Context?, message: IMMessage?) {
    }
}
