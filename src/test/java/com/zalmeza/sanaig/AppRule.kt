package com.zalmeza.sanaig

import app.session.AppSettings
import app.session.UserSession
import org.junit.rules.ExternalResource

/**
 * Robolectric makes a new application for every test, while a real process has one: after each test
 * the router forgets the old application, so the next test's App.onCreate initialises it again, and
 * the stores (objects that keep the first application's preferences) are emptied.
 */
class AppRule : ExternalResource() {
    override fun after() {
        for (name in listOf("com.alibaba.android.arouter.launcher.ARouter", "com.alibaba.android.arouter.launcher._ARouter")) {
            Class.forName(name).getDeclaredField("hasInit").apply { isAccessible = true }.setBoolean(null, false)
        }
        UserSession.store?.clearAll()
        AppSettings.settings.clear()
    }
}
