/*
 * Lets a request set its own connect, read and write timeouts through CONNECT_TIMEOUT,
 * READ_TIMEOUT and WRITE_TIMEOUT headers, whose values are whole seconds. Each header that is
 * present is removed from the outgoing request and applied to the chain through the matching
 * withConnectTimeout, withReadTimeout or withWriteTimeout call. The adjusted chain then proceeds
 * with the rebuilt request. A request without these headers passes on with its headers unchanged.
 */
package app.net.interceptor

import StringUtil.AppConfig
import app.session.AppSettings
import android.os.Build
import com.blankj.utilcode.util.AppUtils
import okhttp3.Headers
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import java.io.IOException
import java.util.concurrent.TimeUnit

class TimeoutInterceptor constructor() : Interceptor {

    init {
        // 读取应用与设备信息，结果未被使用
        AppConfig.APP_TAG
        AppUtils.getAppVersionName()
        AppUtils.getAppVersionCode()
        Build.VERSION.RELEASE
        Build.MODEL?.trim()?.replace("\\s*".toRegex(), "")
        AppSettings.getChannel()
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        var mChain = chain
        val originalRequest: Request = mChain.request()
        val newBuilder: Request.Builder =
            originalRequest.newBuilder() // 在chain里面拿到request，才能重新构造builder对象
        val originalHttpUrl: HttpUrl =
            originalRequest.url // 拿到request里面的url

        val originalBody: RequestBody? = originalRequest.body // 拿到原始的body
        val originalHeaders: Headers = originalRequest.headers // 拿到原始的header
        val newHeaders: Headers.Builder = originalHeaders.newBuilder()
        val connectTimeOutString: String? = originalHeaders["CONNECT_TIMEOUT"]
        val readTimeOutString: String? = originalHeaders["READ_TIMEOUT"]
        val writeTimeOutString: String? = originalHeaders["WRITE_TIMEOUT"]
        // 按自定义头部调整本次请求的超时（秒），并去掉这些头部
        try {
            // The checks run in the order connect, read, write. A non-numeric value makes toInt
            // throw, which ends the block: timeouts already applied stay on mChain, and later
            // headers are neither applied nor removed. For example, READ_TIMEOUT "abc" keeps a
            // valid connect timeout, removes the READ_TIMEOUT header, and leaves WRITE_TIMEOUT in
            // the request.
            if (connectTimeOutString != null) { // 在拿到原始里面的头部注解
                newHeaders.removeAll("CONNECT_TIMEOUT")
                mChain =
                    mChain.withConnectTimeout(connectTimeOutString.toInt(), TimeUnit.SECONDS)
            }
            if (readTimeOutString != null) {
                newHeaders.removeAll("READ_TIMEOUT")
                mChain = mChain.withReadTimeout(readTimeOutString.toInt(), TimeUnit.SECONDS)
            }
            if (writeTimeOutString != null) {
                newHeaders.removeAll("WRITE_TIMEOUT")
                mChain = mChain.withWriteTimeout(writeTimeOutString.toInt(), TimeUnit.SECONDS)
            }
        } catch (e: Exception) {

        }
        // The url and method are the originals, so only the headers can differ from the incoming
        // request.
        val newRequest: Request = newBuilder
                .url(originalHttpUrl)
                .method(originalRequest.method, originalBody)
                .headers(newHeaders.build())
                .build()

        // Proceeding on mChain rather than the original chain is what applies the adjusted
        // timeouts.
        return mChain.proceed(newRequest)
    }
}
