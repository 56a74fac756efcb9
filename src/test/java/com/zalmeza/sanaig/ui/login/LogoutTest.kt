/*
 * Checks that logout, whether started from the settings row or forced by the server, ends on a
 * cleared login screen. Both tests log in fully through LoginScreens.logIn and then trigger one
 * kind of logout. The shared assertLoggedOut waits for the login intent, builds the login screen
 * from it and checks that the session store keys, the user info and the IM account are all gone.
 */
package com.zalmeza.sanaig.ui.login

import android.content.Intent
import app.session.AppSettings
import app.session.UserSession
import com.netease.nimlib.sdk.NIMClient
import com.zalmeza.sanaig.ServerTest
import com.zalmeza.sanaig.TestServer
import com.zalmeza.sanaig.ui.login.LoginScreens.idleUntil
import com.zalmeza.sanaig.ui.login.LoginScreens.waitFor
import com.zalmeza.sanaig.ui.setting.SettingActivity
import com.zalmeza.sanaig.usecase.LocationManager2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Logging out, by the settings' row or when the server ends the session, clears the stores and IM and shows the login screen. */
@RunWith(RobolectricTestRunner::class)
class LogoutTest : ServerTest() {
    @Before
    fun loggedOut() {
        UserSession.store!!.clearAll()
    }

    private fun assertLoggedOut() {
        var login: Intent? = null
        // The matching intent is captured in the closure because idleUntil only returns once the
        // condition holds.
        idleUntil { LoginScreens.nextStarted(LoginActivity::class.java.name)?.also { login = it } != null }
        // The login intent must carry FLAG_ACTIVITY_CLEAR_TASK.
        assertTrue(login!!.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        // The login screen is built from that intent and must show LoginHomeFragment with source
        // "LoginHome".
        val home = waitFor<LoginHomeFragment>(Robolectric.buildActivity(LoginActivity::class.java, login).setup().get())
        assertEquals("LoginHome", home.source)
        for (key in listOf("kAccessToken", "kImToken", "kUserInfo")) {
            assertFalse(key, UserSession.store!!.containsKey(key))
        }
        assertNull(UserSession.userInfo)
        assertNull(NIMClient.getCurrentAccount())
    }

    @Test
    fun settingsLogOutRow() {
        LoginScreens.logIn("13800000631")
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        // labelThird is the settings row this test treats as log out.
        settings.binding.labelThird.performClick()
        assertLoggedOut()
    }

    @Test
    fun sessionEndedByTheServerOnHeartbeat() {
        LoginScreens.logIn("13800000632")
        val token = UserSession.accessToken
        // Removing the token under the lock makes the server answer it with 401 from then on.
        synchronized(TestServer.server.state) { TestServer.server.state.accountsByToken.remove(token) }
        // The presence poll's next heartbeat (sent without a location once the user refused it) gets 401.
        AppSettings.settings.put("kUserRejectLocation", true)
        // The setting is removed in finally, so a timeout in the wait cannot leave location
        // refusal set for later tests.
        try {
            LocationManager2.lastUploadDate = null
            assertLoggedOut()
        } finally {
            AppSettings.settings.remove("kUserRejectLocation")
        }
    }
}
