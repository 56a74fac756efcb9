/*
 * Drives ARouter with a real route, then checks both the Intent it starts and what
 * WebCommonActivity does once it is built from that Intent.
 */
package com.alibaba.android.arouter.routes

import android.content.Intent
import android.os.Bundle
import com.alibaba.android.arouter.launcher.ARouter
import com.zalmeza.sanaig.ServerTest
import com.zalmeza.sanaig.ui.setting.WebCommonActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** An "/app/..." route opens its screen, whose @Autowired fields are filled from the extras. */
@RunWith(RobolectricTestRunner::class)
class RoutesTest : ServerTest() {
    @Test
    fun routeOpensItsScreenWithTheExtras() {
        ARouter.getInstance().build("/app/web/common")
            .with(Bundle().apply { putString("from", "settings") })
            .withString("url", "https://example.org/policy")
            .withString("title", "用户协议")
            .withFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            .navigation()
        // Robolectric records started activities instead of launching them; nextStartedActivity
        // hands back the Intent that ARouter produced, including the bundle, extras and flags.
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(WebCommonActivity::class.java.name, intent.component!!.className)
        assertTrue(intent.flags and Intent.FLAG_ACTIVITY_SINGLE_TOP != 0)
        assertEquals("settings", intent.getStringExtra("from"))

        // Building the activity from the captured Intent runs its field injection, so url and
        // title are read back from the fields, from the title view, and from the WebView's last
        // loaded URL.
        val web = Robolectric.buildActivity(WebCommonActivity::class.java, intent).setup().get()
        assertEquals("https://example.org/policy", web.url)
        assertEquals("用户协议", web.title)
        assertEquals("用户协议", web.titleView.value.text.toString())
        assertEquals("https://example.org/policy", shadowOf(web.binding.webView).lastLoadedUrl)
    }
}
