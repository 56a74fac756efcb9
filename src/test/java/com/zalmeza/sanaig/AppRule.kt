package com.zalmeza.sanaig

import app.session.AppSettings
import app.session.UserSession
import app.util3.ResultParser
import app.wechat.WxApiProvider
import com.netease.nim.uikit.business.uinfo.UserAffinityCache
import com.netease.nim.uikit.business.uinfo.UserOnlineCache
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.auth.AuthService
import com.zalmeza.sanaig.usecase.LocationManager2
import org.junit.rules.ExternalResource

/**
 * Robolectric makes a new application for every test, while a real process has one: after each test
 * the router forgets the old application, so the next test's App.onCreate initialises it again, the
 * stores (objects that keep the first application's preferences), the kept WeChat API object and the
 * screens' WeChat-code observers and the applications' consent and logout observers are dropped, the presence poll stops, and the
 * IM caches start afresh.
 */
class AppRule : ExternalResource() {
    override fun after() {
        for (name in listOf("com.alibaba.android.arouter.launcher.ARouter", "com.alibaba.android.arouter.launcher._ARouter")) {
            Class.forName(name).getDeclaredField("hasInit").apply { isAccessible = true }.setBoolean(null, false)
        }
        UserSession.store?.clearAll()
        // The WeChat API object the app keeps is made again for the next test's application.
        val kept = WxApiProvider::class.java.getDeclaredField("wxApiLazy").apply { isAccessible = true }.get(WxApiProvider)
        kept.javaClass.getDeclaredField("initializer").apply { isAccessible = true }.set(kept, { ResultParser.wxApi })
        kept.javaClass.getDeclaredField("_value").apply { isAccessible = true }.set(kept, Class.forName("kotlin.UNINITIALIZED_VALUE").getField("INSTANCE").get(null))
        AppSettings.settings.clear()
        // The event bus is one a process, and its lifecycle observers take events until their screens are
        // destroyed, which a test's screens never are: the WeChat code goes to this test's screens alone.
        val bus = Class.forName("com.jeremyliao.liveeventbus.core.LiveEventBusCore").run { getDeclaredField("bus").apply { isAccessible = true }.get(getMethod("get").invoke(null)) }
        (bus as MutableMap<*, *>).remove("WechatLoginSuccess")
        // Each application waits for the consent on the bus: only the next test's one is to start its services.
        // Each also hears the logout for good: only the next test's one is to open the login screen.
        bus.remove("PolicyCompletedEvent")
        bus.remove("LogoutEvent")
        // The presence poll ends with its process.
        LocationManager2.stopAppInterval()
        // So do the IM's login and its poll of the app's server.
        NIMClient.getService(AuthService::class.java).logout()
        freshCaches()
    }

    companion object {
        /**
         * The recent list builds the online and affinity caches once a process, as the app does: they start
         * afresh (after the list's requests under way have ended).
         */
        fun freshCaches() {
            Thread.sleep(300)
            UserOnlineCache.instance.clearAll()
            for (flag in listOf("isBuildingCache", "buildCacheCompleted")) {
                UserAffinityCache::class.java.getDeclaredField(flag).apply { isAccessible = true }.setBoolean(UserAffinityCache.instance, false)
            }
        }
    }
}
