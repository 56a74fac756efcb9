/*
 * Follows a tapped push through the app's launch chain. The push activity finishes itself and
 * starts the splash. The splash hands the session to the main screen as an IMMessage extra, and
 * the main screen opens that peer's chat. Each test first marks the policy accepted and signs an
 * account in. `started` pops started intents from the application shadow in start order, so each
 * step reads the intent that the previous screen started. A push carrying no session starts
 * nothing.
 */
package com.zalmeza.sanaig.im

import android.content.Intent
import android.net.Uri
import android.os.Looper
import app.session.AppSettings
import com.netease.nim.uikit.business.session.activity.P2PMessageActivity
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.zalmeza.sanaig.Accounts
import com.zalmeza.sanaig.ServerTest
import com.zalmeza.sanaig.ui.main.MainActivity
import com.zalmeza.sanaig.ui.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

/** Tapping a vendor push notification (IMMixPushActivity) opens the program at that chat. */
@RunWith(RobolectricTestRunner::class)
class MixPushTest : ServerTest() {
    /**
     * A getter, so each use reads the application shadow afresh; nextStartedActivity removes the
     * intent it returns, so repeated calls walk the start queue.
     */
    private val started get() = shadowOf(RuntimeEnvironment.getApplication())

    @Before
    fun signedIn() {
        // Sets the same accepted-policy flag that ImSessions.consent sets, before the account
        // signs in.
        AppSettings.settings.put("kShowPolicy", true)
        Accounts.signIn("13900001811")
    }

    private fun tap(push: Intent) {
        // Runs the push activity through its whole set-up and requires that it has finished
        // itself, whether or not it started anything.
        val activity = Robolectric.buildActivity(IMMixPushActivity::class.java, push).setup().get()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun tappedPushOpensThatChat() {
        // The session travels in the URI query: sessionID is the peer's IM account, and this
        // sessionType is one the app ends in a one-to-one chat for.
        tap(Intent(Intent.ACTION_VIEW, Uri.parse("sanaig://push?sessionID=peer_im_7&sessionType=0")))
        val splash = started.nextStartedActivity
        assertEquals(SplashActivity::class.java.name, splash.component!!.className)

        Robolectric.buildActivity(SplashActivity::class.java, splash).setup()
        // A second of looper time lets the splash's delayed step run and start the main screen.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)
        val home = started.nextStartedActivity
        assertEquals(MainActivity::class.java.name, home.component!!.className)
        // The main screen gets the session as a serialized IMMessage under the kit's
        // notify-content key, with the push's sessionID as its sessionId.
        assertEquals("peer_im_7", (home.getSerializableExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT") as IMMessage).sessionId)

        Robolectric.buildActivity(MainActivity::class.java, home).setup()
        // Idling lets the main screen act on that extra and start the chat.
        shadowOf(Looper.getMainLooper()).idle()
        val chat = started.nextStartedActivity
        assertEquals(P2PMessageActivity::class.java.name, chat.component!!.className)
        assertEquals("peer_im_7", chat.getStringExtra(P2PMessageActivity.EXTRA_ACCOUNT))
    }

    @Test
    fun pushWithoutSessionOpensNothing() {
        // An intent with a title but no session data at all.
        tap(Intent().putExtra("title", "hello"))
        // The push activity still finishes, as tap checks, but nothing follows it.
        assertNull(started.nextStartedActivity)
    }
}
