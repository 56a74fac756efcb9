/*
 * Exercises the beauty settings screen under Robolectric against the test server. A shared helper
 * signs a number in and sets the VIP flag on both the server's account and the local session
 * store. It then opens home, switches to the profile tab and taps the beauty row; a second helper
 * builds BeautySettingActivity from the start that tap queued. The tests check three paths: a
 * non-VIP's tap starts nothing; granted permissions bring up a rendered preview, and saving writes
 * the levels; denied permissions close the screen and later start the app's details settings.
 */
package com.zalmeza.sanaig.ui.main.profile.faceunity

import android.Manifest
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import app.session.UserSession
import com.blankj.utilcode.util.SPUtils
import com.netease.lava.nertc.sdk.NERtcEx
import com.netease.lava.nertc.sdk.video.NERtcVideoView
import com.zalmeza.sanaig.Accounts
import com.zalmeza.sanaig.R
import com.zalmeza.sanaig.ServerTest
import com.zalmeza.sanaig.TestServer
import com.zalmeza.sanaig.im.ImSessions
import com.zalmeza.sanaig.ui.login.LoginScreens
import com.zalmeza.sanaig.ui.login.LoginScreens.idleUntil
import com.zalmeza.sanaig.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/** Beauty settings from the profile tab, a VIP's only: the camera preview with the beauty panel, and saving the levels. */
@RunWith(RobolectricTestRunner::class)
class BeautySettingTest : ServerTest() {
    /** [number] signs in, a VIP on the server and in the flag the app keeps of it with [vip]; home → profile tab → the beauty row. */
    private fun tapBeautyRow(number: String, vip: Boolean) {
        ImSessions.consent()
        val me = Accounts.signIn(number)
        // The server's state is locked while it is changed, as every other access to it in these
        // tests is.
        synchronized(TestServer.server.state) { TestServer.server.state.accountsById[me.user.id]!!.vip = vip }
        // The same value goes into the session store under the key the app keeps it at, so the
        // local flag and the server's account agree before home is built.
        UserSession.store!!.encode("kIsVip", vip)
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        ImSessions.idle()
        // Child 3 of the tab bar is the profile tab here; the idle lets the tab switch finish
        // before the row is looked up.
        home.findViewById<ViewGroup>(R.id.tab).getChildAt(3).performClick()
        ImSessions.idle()
        home.findViewById<View>(R.id.beauty_setting).performClick()
    }

    /** A VIP's tap on the beauty row opens the beauty settings. */
    private fun openBeautySettings(number: String): ActivityController<BeautySettingActivity> {
        tapBeautyRow(number, vip = true)
        // nextStarted with a class name yields the queued start of that activity or null, so the
        // !! fails the test here when the VIP's tap started nothing.
        val intent = LoginScreens.nextStarted(BeautySettingActivity::class.java.name)!!
        // setup runs the lifecycle through resume, so the screen is fully started when the
        // controller is returned.
        return Robolectric.buildActivity(BeautySettingActivity::class.java, intent).setup()
    }

    @Test
    fun aNonVipsTapOnTheRowOpensNothing() {
        tapBeautyRow("13900017203", vip = false)
        // An extra idle runs any work the tap posted, so a start that comes late is still seen
        // before the check.
        ImSessions.idle()
        assertNull(LoginScreens.nextStarted(BeautySettingActivity::class.java.name))
    }

    @Test
    fun grantedPermissionsPreviewTheCameraAndTheTitleSavesTheLevels() {
        // The permissions are granted before the screen opens, so its request finds them already
        // held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val screen = openBeautySettings("13900017201")
        val beauty = screen.get()
        // At least one rendered frame in the local view means the preview is running.
        idleUntil { beauty.findViewById<NERtcVideoView>(R.id.vv_local_user).framesRendered > 0 }
        // Each preview frame went through the beauty renderer first.
        assertTrue(beauty.beautyEngine.nativeHandle != 0L)
        // Nothing has been saved yet, so the preferences file has no blur_level.
        assertFalse(SPUtils.getInstance("faceunity_beauty").contains("blur_level"))

        // The save text in the title bar is tapped; only after it do the toast, the finish and the
        // stored blur_level appear.
        LoginScreens.tap(beauty, "保存")
        assertEquals("美颜参数保存成功", ImSessions.lastToast())
        assertTrue(beauty.isFinishing)
        assertTrue(SPUtils.getInstance("faceunity_beauty").contains("blur_level"))
        // Tearing the screen down in lifecycle order must leave the engine no longer previewing.
        screen.pause().stop().destroy()
        assertFalse(NERtcEx.getInstance().isPreviewing)
    }

    @Test
    fun deniedPermissionsCloseTheScreenAndOpenTheAppSettings() {
        // The system's settings app, which shows this app's details.
        val details = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:com.zalmeza.sanaig"))
        // The package manager is given an activity for the details intent, so a lookup of that
        // intent finds one.
        shadowOf(RuntimeEnvironment.getApplication().packageManager).addResolveInfoForIntent(details, ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "com.android.settings"; name = "AppDetails" }
        })
        val beauty = openBeautySettings("13900017202").get()
        // No permissions are granted in this test, so the screen finishes and shows the denial
        // toast.
        idleUntil { beauty.isFinishing && ImSessions.lastToast() == "没有权限无法进行美颜参数设置" }
        assertFalse(NERtcEx.getInstance().isPreviewing)
        // Half a second later the app's settings open.
        var settings = false
        // Each round advances the main looper's clock by 100 ms and drains every queued start;
        // settings stays true once seen, because drained intents are consumed and would not show
        // up in a later round.
        idleUntil {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            settings = settings || generateSequence { LoginScreens.nextStarted() }.any { it.action == Settings.ACTION_APPLICATION_DETAILS_SETTINGS }
            settings
        }
    }
}
