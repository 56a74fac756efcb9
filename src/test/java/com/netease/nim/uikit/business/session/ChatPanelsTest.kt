/*
 * Each test signs in two new numbers, logs the second into IM, and drives P2PMessageActivity
 * through Robolectric. It then checks the screen and the test server's state, which is read and
 * changed only while holding the state's lock. Money checks compare the wallets the server keeps:
 * coins for the sender and diamonds for the receiver. Waiting happens either by advancing the main
 * looper by a simulated time or by ImSessions.waitUntil, which polls a condition.
 */
package com.netease.nim.uikit.business.session

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.GridView
import apiserver.Affinity
import com.netease.nim.uikit.R
import com.netease.nim.uikit.business.session.activity.P2PMessageActivity
import com.netease.nim.uikit.business.session.custom.GiftAttachment
import com.netease.nim.uikit.business.session.gift.GiftManager
import com.netease.nim.uikit.common.ui.imageview.HeadImageView
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.zalmeza.sanaig.Accounts
import com.zalmeza.sanaig.Screens
import com.zalmeza.sanaig.ServerTest
import com.zalmeza.sanaig.TestServer
import com.zalmeza.sanaig.im.ImSessions
import com.zalmeza.sanaig.library.model.UserInfo
import com.zalmeza.sanaig.ui.main.message.MessageScreens.chat
import com.zalmeza.sanaig.ui.main.message.MessageScreens.find
import com.zalmeza.sanaig.ui.main.message.MessageScreens.sendAs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.math.BigDecimal
import java.time.Duration

/**
 * The gift picker (gifts and coins from the server, the coin
 * button, a picked gift sent as a gift message), received gifts' animations, the hold-to-record voice panel,
 * a tap on an avatar, and the chat menu's favourite, report, matchmaker, online-visibility and affinity calls.
 */
@RunWith(RobolectricTestRunner::class)
class ChatPanelsTest : ServerTest() {
    private val context get() = RuntimeEnvironment.getApplication()
    private val state get() = TestServer.server.state

    /**
     * Advances the main looper's clock by time and runs every posted task that falls due within
     * it; the recording timers depend on this.
     */
    private fun wait(time: Duration) = shadowOf(android.os.Looper.getMainLooper()).idleFor(time)

    /**
     * Consent comes first, and this side is signed in last, right before logInCurrent; the pair is
     * returned as peer to me.
     */
    private fun pair(peerNumber: String, myNumber: String): Pair<UserInfo, UserInfo> {
        ImSessions.consent()
        val peer = Accounts.signIn(peerNumber)
        val me = Accounts.signIn(myNumber)
        ImSessions.logInCurrent()
        return peer to me
    }

    /**
     * Depth-first search of a view tree for the first GridView; it returns null when there is
     * none.
     */
    private fun gridOf(view: View): GridView? = view as? GridView
        ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { gridOf(g.getChildAt(it)) } }

    /** The chat of a new pair, this side holding [coins], with the gift picker open. */
    private fun giftPicker(peerNumber: String, myNumber: String, coins: Int): Triple<UserInfo, UserInfo, P2PMessageActivity> {
        val (peer, me) = pair(peerNumber, myNumber)
        // Sets the balance directly on the server so the picker's coin label and the later charge
        // can be predicted.
        synchronized(state) { state.money.wallet(me.user.id).coins = BigDecimal(coins) }
        val chat = chat(peer)
        // The gift list loads asynchronously, and opening the picker before it arrives would show
        // no gifts.
        ImSessions.waitUntil { GiftManager.instance.giftList.isNotEmpty() }
        find(chat, "礼物")!!.performClick()
        // The label carrying the set balance marks the picker as loaded.
        ImSessions.waitUntil { find(chat, "金币$coins") != null }
        return Triple(peer, me, chat)
    }

    @Test
    fun pickedGiftIsSentAndTheCoinButtonOpensTheCoinScreen() {
        val (peer, me, chat) = giftPicker("13900612201", "13900612202", 88)
        // The chat's gifts, not the call gifts.
        assertEquals(listOf("玫瑰", "爱心", "棒棒糖"), GiftManager.instance.giftList.map { it.title })
        find(chat, "充值")!!.performClick()
        assertEquals("com.zalmeza.sanaig.ui.mycoin.MyCoinActivity", shadowOf(context).nextStartedActivity.component!!.className)

        val grid = gridOf(chat.findViewById(R.id.gift_picker))!!
        // Position 0 is the first gift, which costs 10 coins; idling lets the send and the
        // server's charge finish.
        grid.performItemClick(null, 0, 0)
        ImSessions.idle()
        val sent = ImSessions.messages(peer.user.imId!!).last()
        val gift = sent.attachment as GiftAttachment
        assertEquals("1", gift.id)
        // The title is built from the send prefix, @ and the peer's user name, then the gift's
        // name.
        assertEquals("送@${peer.user.userName} 玫瑰", gift.title)
        assertEquals(View.GONE, chat.findViewById<View>(R.id.gift_picker).visibility)
        // The server charged the gift's 10 coins and credited the peer with them, as for a call gift.
        synchronized(state) {
            // 88 coins minus 10 leaves 78, and the peer gains 10 diamonds, kept with two decimals.
            assertEquals(BigDecimal(78), state.money.wallet(me.user.id).coins)
            assertEquals(BigDecimal("10.00"), state.money.wallet(peer.user.id).diamonds)
        }

        // Within five minutes the list comes from the cache, even though the server's changed.
        synchronized(state) { state.contacts.add(apiserver.ContactEndpoints.Gift("9", "新礼物", "", 5, false, null)) }
        // Reopening the chat and waiting still gives the three cached gifts, not the four now on
        // the server.
        chat(peer)
        Thread.sleep(300)
        ImSessions.idle()
        assertEquals(3, GiftManager.instance.giftList.size)
    }

    @Test
    fun aGiftBeyondTheSendersCoinsIsNotDeliveredAndShowsAsNotSent() {
        val (peer, me, chat) = giftPicker("13900612261", "13900612262", 10)
        // 爱心 costs 52 coins.
        gridOf(chat.findViewById(R.id.gift_picker))!!.performItemClick(null, 1, 1)
        ImSessions.idle()
        assertTrue(Screens.texts(chat).contains("发送失败"))
        assertEquals(BigDecimal(10), synchronized(state) { state.money.wallet(me.user.id).coins })
        // Logging in as the peer lets the test read the peer's side, where nothing from this side
        // arrived.
        ImSessions.logIn(peer)
        assertTrue(ImSessions.messages(me.user.imId!!).isEmpty())
    }

    @Test
    fun receivedGiftsPlayTheirAnimationsOnce() {
        val (peer, me) = pair("13900612211", "13900612212")
        val catalogue = synchronized(state) { state.contacts.gifts }
        // The three gifts cost 63 coins.
        synchronized(state) { state.money.wallet(peer.user.id).coins = BigDecimal(63) }
        for (id in listOf("1", "2", "3")) {
            val g = catalogue[id]!!
            // Each gift is sent from the peer to this side; its animation URL points at the test
            // server and goes into the field matching the catalogue's animation type, with the
            // other field left empty.
            sendAs(peer, me) {
                val base = TestServer.server.baseUrl + "v1/gift/$id/animation"
                val gift = GiftAttachment().apply {
                    this.id = id; title = g.title
                    svgaUrl = if (g.animationType == "svga") base else ""
                    vapUrl = if (g.animationType == "vap") base else ""
                }
                MessageBuilder.createCustomMessage(it, SessionTypeEnum.P2P, null, gift)
            }
        }
        // Opening the chat with the peer is what starts playback of the received gifts'
        // animations.
        chat(peer)
        fun played() = ImSessions.messages(peer.user.imId!!).map { it.localExtension?.get("gift_animate_played") == true }
        // The played flag lives in each message's local extension, so a message already marked is
        // not animated again; the third gift has no animation and so stays unmarked.
        ImSessions.waitUntil { played() == listOf(true, true, false) }
    }

    @Test
    fun aGiftWhoseAnimationCannotBeFetchedIsPassedOver() {
        val (peer, me) = pair("13900612281", "13900612282")
        synchronized(state) { state.money.wallet(peer.user.id).coins = BigDecimal(20) }
        // The first gift's animation file is not on the server (gift 3 has none); the second's is.
        for (id in listOf("3", "1")) {
            sendAs(peer, me) {
                val gift = GiftAttachment().apply { this.id = "1"; title = "玫瑰"; svgaUrl = TestServer.server.baseUrl + "v1/gift/$id/animation" }
                MessageBuilder.createCustomMessage(it, SessionTypeEnum.P2P, null, gift)
            }
        }
        chat(peer)
        fun played() = ImSessions.messages(peer.user.imId!!).map { it.localExtension?.get("gift_animate_played") == true }
        // The message whose animation fails to download stays unmarked and does not hold up the
        // next one, which plays and is marked.
        ImSessions.waitUntil { played() == listOf(false, true) }
    }

    @Test
    fun holdToRecordSendsAVoiceMessageAndSlidingUpCancels() {
        val (peer, _) = pair("13900612221", "13900612222")
        val chat = chat(peer)
        find(chat, "语音")!!.performClick()
        val button = chat.findViewById<View>(R.id.button_record)
        // Dispatches one touch at x 10 and the given y, then idles so the recorder reacts before
        // the next step.
        fun touch(action: Int, y: Float) {
            val now = SystemClock.uptimeMillis()
            button.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 10f, y, 0))
            ImSessions.idle()
        }
        val duration = chat.findViewById<android.widget.TextView>(R.id.rec_duration)

        touch(MotionEvent.ACTION_DOWN, 10f)
        // Three simulated seconds of holding, which the duration label counts.
        wait(Duration.ofSeconds(3))
        assertEquals("3秒", duration.text.toString())
        assertTrue(duration.isShown)
        touch(MotionEvent.ACTION_UP, 10f)
        assertFalse(duration.isShown)
        val voice = ImSessions.messages(peer.user.imId!!).single()
        assertEquals(MsgTypeEnum.audio, voice.msgType)
        // The length in whole seconds (the kit's count-down timer may tick a few milliseconds late).
        assertEquals(3L, (voice.attachment as AudioAttachment).duration / 1000)
        assertTrue(Screens.texts(chat).contains("[语音] 3″"))

        touch(MotionEvent.ACTION_DOWN, 10f)
        // Moving to a negative y, above the button, switches the tip to the cancel text; releasing
        // there throws the recording away, so the message count stays 1.
        touch(MotionEvent.ACTION_MOVE, -50f)
        assertEquals(chat.getString(R.string.recording_cancel_tip), chat.findViewById<android.widget.TextView>(R.id.rec_text).text.toString())
        touch(MotionEvent.ACTION_UP, -50f)
        assertEquals(1, ImSessions.messages(peer.user.imId!!).size)

        // Held past the kit's maximum, the recording ends and is sent at the maximum.
        touch(MotionEvent.ACTION_DOWN, 10f)
        // 61 seconds passes the limit; no ACTION_UP is sent, yet a second message appears, stopped
        // at 60 seconds.
        wait(Duration.ofSeconds(61))
        assertEquals(60L, (ImSessions.messages(peer.user.imId!!).last().attachment as AudioAttachment).duration / 1000)
        assertTrue(Screens.texts(chat).contains("[语音] 60″"))
    }

    @Test
    fun avatarTapOpensTheProfile() {
        val (peer, me) = pair("13900612231", "13900612232")
        sendAs(peer, me) { MessageBuilder.createTextMessage(it, SessionTypeEnum.P2P, "看我") }
        val chat = chat(peer)
        // Collects only visible avatar views, so single() finds the one avatar shown for the
        // peer's message and skips hidden ones in the layout.
        fun avatars(v: View): List<HeadImageView> = when (v) {
            is HeadImageView -> if (v.visibility == View.VISIBLE) listOf(v) else emptyList()
            is ViewGroup -> (0 until v.childCount).flatMap { avatars(v.getChildAt(it)) }
            else -> emptyList()
        }
        avatars(chat.window.decorView).single().performClick()
        val profile = shadowOf(context).nextStartedActivity
        assertEquals("com.zalmeza.sanaig.ui.main.profile.presentation.ProfileActivity", profile.component!!.className)
        // The profile gets the peer's app user id, not the IM id.
        assertEquals(peer.user.id, profile.getStringExtra("userId"))
    }

    @Test
    fun chatMenuCallsTheServer() {
        val (peer, me) = pair("13900612241", "13900612242")
        // Sets the score that the affinity menu item reports in its toast.
        synchronized(state) { Affinity.between(state, me.user.id, peer.user.id).score = 7.0 }
        val chat = chat(peer)
        val menu = shadowOf(chat)
        // Clicks a menu item by id and waits for its toast, so each request has finished before
        // the next tap.
        fun tap(item: Int, toast: String) {
            menu.clickMenuItem(item)
            ImSessions.waitUntil { ImSessions.lastToast() == toast }
        }
        tap(P2PMessageActivity.MENU_FAVOURITE, "已更新收藏")
        tap(P2PMessageActivity.MENU_REPORT, "举报成功")
        tap(P2PMessageActivity.MENU_MATCHMAKER, "已请求红娘消息")
        tap(P2PMessageActivity.MENU_ONLINE_VISIBLE, "已对TA隐身")
        tap(P2PMessageActivity.MENU_AFFINITY, "亲密度 7℃")
        synchronized(state) {
            val contacts = state.contacts
            // After one tap each, the server holds one favourite, one report, one matchmaker
            // request, and this side hidden from the peer.
            assertEquals(listOf(peer.user.id), contacts.favourites[me.user.id]!!.toList())
            assertEquals(listOf(peer.user.id), contacts.reports[me.user.id])
            assertEquals(1, contacts.matchmakerRequests[me.user.id]!!.size)
            assertTrue(contacts.hiddenFrom[me.user.id]!!.contains(peer.user.id))
        }
        // The second tap shows this user to the peer again.
        tap(P2PMessageActivity.MENU_ONLINE_VISIBLE, "已对TA可见")
        assertFalse(synchronized(state) { state.contacts.hiddenFrom[me.user.id]!!.contains(peer.user.id) })
    }

    @Test
    fun chatMenuRequestTheServerRefusesShowsAFailureToast() {
        val (_, me) = pair("13900612251", "13900612252")
        // The support account is no user of the app's server.
        val intent = android.content.Intent(context, P2PMessageActivity::class.java)
            .putExtra(P2PMessageActivity.EXTRA_ACCOUNT, "support_account")
        // The chat is built directly from an Intent for an IM account with no app user, so the
        // report request fails and nothing is stored.
        val chat = org.robolectric.Robolectric.buildActivity(P2PMessageActivity::class.java, intent).setup().get()
        ImSessions.idle()
        shadowOf(chat).clickMenuItem(P2PMessageActivity.MENU_REPORT)
        ImSessions.waitUntil { ImSessions.lastToast() == "操作失败" }
        assertTrue(synchronized(state) { state.contacts.reports[me.user.id] == null })
    }
}
