package com.zalmeza.sanaig

import app.session.AppSettings
import app.session.UserSession
import app.util3.ResultParser
import app.wechat.WxApiProvider
import org.junit.rules.ExternalResource

/**
 * Robolectric makes a new application for every test, while a real process has one: after each test
 * the router forgets the old application, so the next test's App.onCreate initialises it again, and
 * the stores (objects that keep the first application's preferences) are emptied, and so is the kept WeChat API object.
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
    }
}
