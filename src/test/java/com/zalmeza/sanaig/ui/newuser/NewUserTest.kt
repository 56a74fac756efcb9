/*
 * Tests the welcome card deck a new male user reaches after his first login. Each test starts from
 * Feeds.freshStart. deck() signs a number in, makes the profile male, turns on the welcome-card
 * flag and runs the login. It then walks home's feed tab: it taps the dialog, grants the
 * permission, finds the deck's queued start, gives a location fix, builds the deck and waits for
 * its cards. The tests check the card order and where the request placed the user. They also check
 * that a like greets and an ignore does not, and that finishing the deck or skipping it clears
 * kShowNewUserPage.
 */
package com.zalmeza.sanaig.ui.newuser

import android.content.Intent
import android.view.View
import android.widget.TextView
import app.session.RemoteConfig2
import app.session.UserSession
import com.netease.nim.uikit.business.session.custom.HittingAttachment
import com.zalmeza.sanaig.Accounts
import com.zalmeza.sanaig.R
import com.zalmeza.sanaig.Screens
import com.zalmeza.sanaig.ServerTest
import com.zalmeza.sanaig.TestServer
import com.zalmeza.sanaig.im.ImSessions
import com.zalmeza.sanaig.library.model.Gender
import com.zalmeza.sanaig.library.network.model.request.UpdateProfileRequest
import com.zalmeza.sanaig.ui.login.LoginScreens
import com.zalmeza.sanaig.ui.main.MainActivity
import com.zalmeza.sanaig.ui.main.feed.Feeds
import com.zalmeza.sanaig.usecase.AccountUseCase
import com.zalmeza.sanaig.utils.ui.SwipeAdapterView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

/** A new man's first login opens the card deck of the women around him. */
@RunWith(RobolectricTestRunner::class)
class NewUserTest : ServerTest() {
    private val context get() = RuntimeEnvironment.getApplication()

    @Before
    fun fresh() = Feeds.freshStart()

    /** A new male user logs in; home's feed tab gets the permission and a fix, and routes to the deck, which is opened. */
    private fun deck(number: String): NewUserActivity {
        Accounts.signIn(number)
        // The profile is made male before the login runs, so the login sees a man.
        AccountUseCase().updateProfile(UpdateProfileRequest(gender = Gender.MALE)).blockingFirst()
        // The remote config enables the welcome cards (the server's enable_welcome_card).
        RemoteConfig2.store!!.putBoolean("kWelcomeCard", true)
        AccountUseCase.login("sms", true)
        ImSessions.idle()
        // The login has stored the flag that leads to the deck.
        assertTrue(UserSession.store!!.getBoolean("kShowNewUserPage", false))
        // Home, past any pop-up the presence poll opened meanwhile.
        val (controller, _) = Feeds.home(LoginScreens.nextStarted(MainActivity::class.java.name)!!)
        // The home dialog's button is tapped by its text, then the permission the feed tab asks
        // for is granted.
        LoginScreens.tap(controller.get(), "好的")
        Feeds.answerPermission(true)
        // Queued starts are drained until the deck's appears; any earlier starts are dropped.
        val next = generateSequence { shadowOf(context).nextStartedActivity }
            .first { it.component?.className == NewUserActivity::class.java.name }
        // The fix is given after the deck's start is queued but before the deck is built, so the
        // deck's card request carries it, as the latitude check below shows.
        Feeds.fix(30.0, 120.0)
        val deck = Robolectric.buildActivity(NewUserActivity::class.java, Intent(next)).setup().get()
        // The cards load in the background, so the deck is returned only once at least one card is
        // there.
        ImSessions.waitUntil { deck.cardAdapter.count > 0 }
        return deck
    }

    private fun topCard(deck: NewUserActivity): View {
        val stack = deck.findViewById<SwipeAdapterView>(R.id.recyclerView)
        // The top card is the stack's last child, the one drawn last.
        return stack.getChildAt(stack.childCount - 1)
    }

    private fun tapOnTopCard(deck: NewUserActivity, id: Int) {
        topCard(deck).findViewById<View>(id).performClick()
        // The main looper's clock is advanced by 500 ms, so delayed work after the tap runs before
        // the next check.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(500, TimeUnit.MILLISECONDS)
    }

    @Test
    fun likeGreetsIgnoreMovesOnAndFinishClearsTheFlag() {
        // Six women stand 0.01 degrees apart going north from 30, 120, so woman 1 is the nearest
        // to the fix.
        val women = (1..6).map { Feeds.userAt("139006210%02d".format(it), 30.0 + it * 0.01, 120.0) }
        // A man stands exactly at the fix, nearer than every woman, yet no card is his.
        Feeds.userAt("13900621099", 30.0, 120.0, Gender.MALE)
        val deck = deck("13900621000")

        // Up to five cards: the nearest women, nearest on top.
        assertEquals(women.take(5).map { "u" + it.phoneNumber }, deck.cardAdapter.items.map { it.content.user!!.userName })
        // Woman 1, the nearest, is on top.
        assertEquals("u13900621001", topCard(deck).findViewById<TextView>(R.id.tv_nickname).text.toString())
        // The card request told the server where the new user is.
        assertEquals(30.0, TestServer.server.state.accountsByPhone["13900621000"]!!.latitude!!, 1e-9)

        tapOnTopCard(deck, R.id.button_like)
        // A like sends that woman a single IM message with a HittingAttachment.
        assertTrue(ImSessions.messages(women[0].imId).single().attachment is HittingAttachment)
        assertEquals("u13900621002", topCard(deck).findViewById<TextView>(R.id.tv_nickname).text.toString())
        tapOnTopCard(deck, R.id.button_ignore)
        assertTrue(ImSessions.messages(women[1].imId).isEmpty())
        // One like, one ignore and these three ignores make five cards, which empties the deck.
        repeat(3) { tapOnTopCard(deck, R.id.button_ignore) }

        // The empty deck hides the card layout and shows the finish layout.
        assertEquals(View.GONE, deck.findViewById<View>(R.id.layout_card).visibility)
        assertEquals(View.VISIBLE, deck.findViewById<View>(R.id.layout_finish).visibility)
        deck.findViewById<View>(R.id.button_finish).performClick()
        assertTrue(deck.isFinishing)
        // The default here is true, so only a stored false passes.
        assertFalse(UserSession.store!!.getBoolean("kShowNewUserPage", true))
    }

    @Test
    fun skipInTheTitleClearsTheFlagAndCloses() {
        // One woman nearby gives the deck a card, so deck() can return.
        Feeds.userAt("13900622001", 30.01, 120.0)
        val deck = deck("13900622000")
        assertTrue(Screens.texts(deck).containsAll(listOf("她们在附近", "跳过")))

        // The skip text in the title is tapped by its text.
        LoginScreens.tap(deck, "跳过")
        assertTrue(deck.isFinishing)
        assertFalse(UserSession.store!!.getBoolean("kShowNewUserPage", true))
    }
}
