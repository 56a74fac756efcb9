/*
 * Builds two Retrofit services on clients from createOkHttpBuilder, which share base timeouts and
 * TimeoutInterceptor. yiliaoApi adds device and auth interceptors and parses JSON through the
 * customised Gson. commonApi has neither extra interceptors nor a converter, so it relies on
 * Retrofit's built-in ResponseBody and RequestBody handling. Both are built when the object is
 * first accessed.
 */
package app.api

import com.google.gson.GsonBuilder
import com.zalmeza.sanaig.library.utils.gson.DoubleTypeAdapter
import com.zalmeza.sanaig.library.utils.gson.EnumTypeAdapterFactory
import com.zalmeza.sanaig.library.utils.gson.FloatTypeAdapter
import com.zalmeza.sanaig.library.utils.gson.IntegerTypeAdapter
import com.zalmeza.sanaig.library.utils.gson.LongTypeAdapter

import java.util.concurrent.TimeUnit

import app.net.interceptor.AuthInterceptor
import app.net.interceptor.DeviceHeaderInterceptor
import app.net.interceptor.TimeoutInterceptor
import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitClient {
    /**
     * 创建一个配置好 TypeAdapterFactory 的 Gson 实例
     */
    private val gson = GsonBuilder()
        // 注册自定义工厂，以处理所有枚举类型
        .registerTypeAdapterFactory(EnumTypeAdapterFactory())
        .registerTypeAdapter(Int::class.javaObjectType, IntegerTypeAdapter())
        .registerTypeAdapter(Double::class.java, DoubleTypeAdapter())
        .registerTypeAdapter(Long::class.java, LongTypeAdapter())
        .registerTypeAdapter(Float::class.java, FloatTypeAdapter())
        .create()

    /**
     * 创建一个配置好的 OkHttp 客户端构建器
     */
    @JvmStatic
    fun createOkHttpBuilder(): OkHttpClient.Builder {
        // Each call returns a new builder, so interceptors one client adds never reach the other.
        // TimeoutInterceptor is added first and runs ahead of later interceptors.
        return OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .writeTimeout(15, TimeUnit.SECONDS)
            .addInterceptor(TimeoutInterceptor())
    }

    @JvmField
    val yiliaoApi: ApiService = run {
        val okHttpClient = createOkHttpBuilder()
            .addInterceptor(DeviceHeaderInterceptor())
            .addInterceptor(AuthInterceptor())
            .build()
        // Touch the API's base-URL holder so it is initialized first
        ApiService.Companion
        Retrofit.Builder().apply {
            baseUrl(ApiService.BASE_URL)
            client(okHttpClient)
            // Int's adapter is registered for the boxed type, while Double, Long and Float use
            // primitive classes, so each adapter matches only fields of that exact Java type.
            addConverterFactory(GsonConverterFactory.create(gson))
            addCallAdapterFactory(RxJava3CallAdapterFactory.create())
        }
            .build()
            .create(ApiService::class.java)
    }


    @JvmField
    val commonApi: CommonApi = run {
        // Requests through commonApi carry neither the device headers nor the auth handling.
        val okHttpClient = createOkHttpBuilder()
            .build()
        Retrofit.Builder().apply {
            // Retrofit requires a base URL even though every CommonApi method takes @Url; a
            // relative @Url resolves against it.
            baseUrl(ApiService.BASE_URL)
            client(okHttpClient)
            addCallAdapterFactory(RxJava3CallAdapterFactory.create())
        }
            .build()
            .create(CommonApi::class.java)
    }
}
