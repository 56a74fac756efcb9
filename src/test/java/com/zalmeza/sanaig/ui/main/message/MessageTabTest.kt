/*
 * Tests the home screen's message tab and the chat against the test server and the IM service.
 * Accounts are signed in, and other accounts' messages are sent with sendAs, which logs IM in as
 * the sender and then back as the current account. Server data such as wallets, affinity scores
 * and last-seen times is set under the state lock. Then the tab is opened with messageTab, and its
 * texts, unread badge and started activities are checked. badge looks only inside the tab bar's
 * message entry, and shows matches a row by its name prefix plus an optional state text.
 */
package com.zalmeza.sanaig.ui.main.message

import android.view.ViewGroup
import apiserver.Affinity
import com.lxj.xpopup.core.BasePopupView
import com.netease.nim.uikit.business.session.activity.P2PMessageActivity
import com.netease.nim.uikit.business.session.custom.GiftAttachment
import com.netease.nim.uikit.business.uinfo.UserOnlineCache
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.zalmeza.sanaig.Accounts
import com.zalmeza.sanaig.AppRule
import com.zalmeza.sanaig.R
import com.zalmeza.sanaig.Screens
import com.zalmeza.sanaig.ServerTest
import com.zalmeza.sanaig.TestServer
import com.zalmeza.sanaig.im.ImSessions
import com.zalmeza.sanaig.library.model.UserInfo
import com.zalmeza.sanaig.ui.main.MainActivity
import com.zalmeza.sanaig.ui.main.message.MessageScreens.chat
import com.zalmeza.sanaig.ui.main.message.MessageScreens.find
import com.zalmeza.sanaig.ui.main.message.MessageScreens.messageTab
import com.zalmeza.sanaig.ui.main.message.MessageScreens.sendAs
import com.zalmeza.sanaig.ui.main.message.MessageScreens.type
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The message tab's recent conversations (digests of the app's custom messages, the unread
 * total on the tab's badge, a tap opens the chat), clearing the low-affinity ones, the contacts button, and
 * the online and affinity states the list and the chat show.
 */
@RunWith(RobolectricTestRunner::class)
class MessageTabTest : ServerTest() {
    private val context get() = RuntimeEnvironment.getApplication()

    /**
     * Searches only the message tab's entry in the tab bar for a shown TextView with exactly that
     * number, so a count elsewhere cannot match; null when no such badge is shown.
     */
    private fun badge(home: MainActivity, number: String) =
        find(home.findViewById<ViewGroup>(R.id.tab).getChildAt(MainActivity.TAB_MESSAGE), number)

    /** Whether a row (or title) of [name] shows; rows add the user's online state and affinity to the name. */
    private fun shows(activity: android.app.Activity, name: String, state: String = "") =
        Screens.texts(activity).any { it.startsWith(name) && it.contains(state) }

    /**
     * Writes the affinity score between the two accounts on the server under the state lock, so
     * later loads of the list and the chat read it.
     */
    private fun score(a: UserInfo, b: UserInfo, value: Double) =
        synchronized(TestServer.server.state) { Affinity.between(TestServer.server.state, a.user.id, b.user.id).score = value }

    @Test
    fun conversationsShowDigestsAndUnreadAndATapOpensTheChat() {
        ImSessions.consent()
        val talker = Accounts.signIn("13900612001")
        val giver = Accounts.signIn("13900612002")
        val me = Accounts.signIn("13900612003")
        sendAs(talker, me) { MessageBuilder.createTextMessage(it, SessionTypeEnum.P2P, "你好") }
        // Puts 20 coins in the giver's wallet before the two gifts are sent.
        synchronized(TestServer.server.state) { TestServer.server.state.money.wallet(giver.user.id).coins = java.math.BigDecimal(20) }
        repeat(2) {
            sendAs(giver, me) {
                // A gift attachment with empty animation sources; the list shows its digest as the
                // bracketed gift text, not its title.
                val gift = GiftAttachment().apply { id = "1"; title = "送@me 玫瑰"; svgaUrl = ""; vapUrl = "" }
                MessageBuilder.createCustomMessage(it, SessionTypeEnum.P2P, null, gift)
            }
        }

        val home = messageTab()
        val texts = Screens.texts(home)
        assertTrue(texts.containsAll(listOf("你好", "[礼物]")))
        assertTrue(shows(home, talker.user.userName!!) && shows(home, giver.user.userName!!))
        // One text plus two gifts, all unread, give the badge 3.
        assertNotNull(badge(home, "3"))

        // The digest's grandparent is the row that takes the tap, and the tap must start the chat
        // with the giver's IM id.
        find(home, "[礼物]")!!.let { (it.parent.parent as ViewGroup).performClick() }
        val open = shadowOf(context).nextStartedActivity
        assertEquals(P2PMessageActivity::class.java.name, open.component!!.className)
        assertEquals(giver.user.imId, open.getStringExtra(P2PMessageActivity.EXTRA_ACCOUNT))
        // Reading that chat leaves the other conversation's one unread message on the badge.
        Robolectric.buildActivity(P2PMessageActivity::class.java, open).setup()
        // Opening that chat reads its two gift messages, so the badge goes from 3 to 3 − 2 = 1.
        ImSessions.idle()
        assertNotNull(badge(home, "1"))
    }

    @Test
    fun clearRemovesOnlyLowAffinityConversationsOnceConfirmed() {
        ImSessions.consent()
        val low = Accounts.signIn("13900612011")
        val close = Accounts.signIn("13900612012")
        val me = Accounts.signIn("13900612013")
        // 0.5 for one peer and 30.0 for the other; the test expects clearing to drop only the 0.5
        // conversation.
        score(me, low, 0.5)
        score(me, close, 30.0)
        ImSessions.logInCurrent()
        // Writing from each chat, which refreshes the affinity with its user.
        for (peer in listOf(low, close)) type(chat(peer), "在吗")
        val home = messageTab()

        // Taps the clear button, takes the last BasePopupView on the decor view (the newest
        // popup), and checks that its question shows. It then taps the button only inside that
        // popup, so a matching text elsewhere on the screen cannot be hit.
        fun confirmPopup(button: String) {
            find(home, "清理")!!.performClick()
            ImSessions.idle()
            val decor = home.window.decorView as ViewGroup
            val popup = (0 until decor.childCount).map { decor.getChildAt(it) }.filterIsInstance<BasePopupView>().last()
            assertTrue(Screens.texts(home).contains("确定清理亲密度较低的会话吗？"))
            find(popup, button)!!.performClick()
            ImSessions.idle()
        }
        // Cancel first: nothing is removed, and the low row still shows its 0.5℃.
        confirmPopup("取消")
        assertTrue(shows(home, low.user.userName!!, "0.5℃"))

        // After confirming, the low row is gone, and the close row stays with 30.0 shown as 30℃.
        confirmPopup("确定")
        assertFalse(shows(home, low.user.userName!!))
        assertTrue(shows(home, close.user.userName!!, "30℃"))
    }

    @Test
    fun contactsButtonOpensTheContactsScreen() {
        ImSessions.consent()
        Accounts.signIn("13900612021")
        ImSessions.logInCurrent()
        val home = messageTab()
        find(home, "联系人")!!.performClick()
        // The button opens the contacts screen, checked through the intent it started.
        assertEquals(ContactActivity::class.java.name, shadowOf(context).nextStartedActivity.component!!.className)
    }

    @Test
    fun listAndChatShowOnlineStateAndAffinity() {
        ImSessions.consent()
        val away = Accounts.signIn("13900612031")
        val here = Accounts.signIn("13900612032")
        val me = Accounts.signIn("13900612033")
        // Sets this account's last-seen time to 0, and the checks below expect it not to show as
        // online.
        synchronized(TestServer.server.state) { TestServer.server.state.accountsById[away.user.id]!!.lastSeen = 0 }
        score(me, here, 12.5)
        sendAs(away, me) { MessageBuilder.createTextMessage(it, SessionTypeEnum.P2P, "早") }
        sendAs(here, me) { MessageBuilder.createTextMessage(it, SessionTypeEnum.P2P, "晚") }
        // As in a fresh process, the list builds the caches when it shows these two conversations.
        AppRule.freshCaches()

        val home = messageTab()
        // Waits until the online cache marks the account online, then idles so the list redraws
        // with that state.
        ImSessions.waitUntil { UserOnlineCache.instance.isOnline(here.user.id) }
        ImSessions.idle()
        assertTrue(shows(home, here.user.userName + " · 在线"))
        assertTrue(shows(home, away.user.userName!!) && !shows(home, away.user.userName!!, "在线"))

        // The chat shows the same online state and the affinity it refreshed.
        val chat = chat(here)
        // The chat title joins name, online state and the 12.5 affinity set above, as "12.5℃".
        ImSessions.waitUntil { find(chat, here.user.userName + " · 在线 · 12.5℃") != null }
        assertFalse(shows(chat(away), away.user.userName!!, "在线"))
    }
}
