/*
 * Tests in two layers. First, the parser alone reads handwritten JSON. Second comes the full path:
 * the peer sends each attachment through MsgService, this side logs back in and opens the chat
 * through NimUIKit, and the test checks the screen's texts and what taps start.
 */
package com.netease.nim.uikit.business.session.custom

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.session.UserSession
import com.netease.nim.uikit.R
import com.netease.nim.uikit.api.NimUIKit
import com.netease.nim.uikit.business.session.activity.P2PMessageActivity
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessageImpl
import com.netease.yunxin.nertc.model.UserModel
import com.netease.yunxin.nertc.ui.NERTCVideoCallActivity
import com.zalmeza.sanaig.Accounts
import com.zalmeza.sanaig.Screens
import com.zalmeza.sanaig.ServerTest
import com.zalmeza.sanaig.im.ImSessions
import com.zalmeza.sanaig.ui.wechat.UnlockWechatActivity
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
import org.robolectric.annotation.Config
import java.util.UUID

/**
 * The app's six custom chat messages are read from the JSON they travel in (CustomAttachParser)
 * and shown in a chat by the view holders IMInitializer registered with the kit; their cards react to taps.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2000dp")
class CustomMessagesTest : ServerTest() {
    /**
     * The application shadow, whose nextStartedActivity hands back the started Intents one at a
     * time, or null when none is left.
     */
    private val started get() = shadowOf(RuntimeEnvironment.getApplication())

    /** Opens the chat with [account] as the kit does. */
    private fun chatWith(account: String): Activity {
        // startP2PSession only starts an Intent; the test builds the activity from it and idles so
        // the messages load.
        NimUIKit.startP2PSession(RuntimeEnvironment.getApplication(), account)
        val chat = Robolectric.buildActivity(P2PMessageActivity::class.java, started.nextStartedActivity).setup().get()
        ImSessions.idle()
        return chat
    }

    private fun send(to: String, attachment: MsgAttachment) {
        // Sent from whichever account is currently logged into IM.
        val message = MessageBuilder.createCustomMessage(to, SessionTypeEnum.P2P, "", attachment)
        NIMClient.getService(MsgService::class.java).sendMessage(message, false)
    }

    /** Taps a message row's content (its bubble or card). */
    private fun tapRowOf(view: View) {
        // Walks up from the view to the nearest ancestor with a click listener; if none has one,
        // the cast fails once the walk leaves the view tree.
        var v = view
        while (!v.hasOnClickListeners()) v = v.parent as View
        v.performClick()
        ImSessions.idle()
    }

    /**
     * Finds the first TextView whose text equals text exactly, anywhere in the window; if none
     * exists, the final non-null assertion throws.
     */
    private fun textView(chat: Activity, text: String): TextView {
        fun find(v: View): TextView? = when {
            v is TextView && v.text.toString() == text -> v
            v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        return find(chat.window.decorView)!!
    }

    @Test
    fun eachCustomTypeIsParsedFromItsJson() {
        val parser = CustomAttachParser()
        // The data field is itself a JSON string inside the outer object, hence the escaped
        // quotes; the animation URLs are absent and read back as empty.
        val gift = parser.parse("""{"type":1,"data":"{\"id\":\"g1\",\"icon_url\":\"http://i/g1.png\",\"title\":\"送@u Rose\",\"description\":\"d\",\"received_description\":\"rd\"}"}""") as GiftAttachment
        assertEquals(listOf("g1", "http://i/g1.png", "送@u Rose", "d", "rd", "", ""),
            listOf(gift.id, gift.iconUrl, gift.title, gift.description, gift.receivedDescription, gift.svgaUrl, gift.vapUrl))
        val hitting = parser.parse("""{"type":2,"data":"{\"text\":\"hi\"}"}""") as HittingAttachment
        assertEquals("hi", hitting.content)
        // charged is true when the payload leaves it out.
        assertTrue(hitting.charged)
        assertFalse((parser.parse("""{"type":2,"data":"{\"text\":\"hi\",\"charged\":false}"}""") as HittingAttachment).charged)
        val call = parser.parse("""{"type":3,"data":"{\"type\":\"audio\",\"status\":1,\"duration\":65}"}""") as G2CallAttachment
        // The duration comes back as a Long.
        assertEquals(listOf<Any>("audio", 1, 65L), listOf(call.type, call.status, call.duration))
        assertTrue(parser.parse("""{"type":4,"data":"{}"}""") is AVCardAttachment)
        // Type 5 parses even without a data field.
        assertTrue(parser.parse("""{"type":5}""") is WechatInviteAttachment)
        assertFalse((parser.parse("""{"type":6,"data":"{\"paid\":false}"}""") as StopSingleCertAttachment).paid)
        // What the app sends reads back the same.
        val sent = parser.parse(G2CallAttachment("video", 3, 0).toJson(true)) as G2CallAttachment
        assertEquals(listOf<Any>("video", 3), listOf(sent.type, sent.status))
        // Unknown or broken payloads give no attachment.
        assertNull(parser.parse("""{"type":9,"data":"{}"}"""))
        assertNull(parser.parse("""{"data":"{}"}"""))
        assertNull(parser.parse("not json"))
    }

    @Test
    fun chatShowsEachCustomMessageAndTheWechatCardOpensUnlocking() {
        // The peer logs into IM and sends all six messages; this side then logs back in and
        // receives them.
        ImSessions.consent()
        val peer = Accounts.signIn("13900514001")
        val me = Accounts.signIn("13900514002").user.imId!!
        val peerIm = peer.user.imId!!
        ImSessions.logIn(peer)
        send(me, GiftAttachment().apply {
            id = "g1"; title = "送@u13900514002 玫瑰"; description = "送出玫瑰"; receivedDescription = "收到玫瑰"
        })
        send(me, HittingAttachment("你好呀"))
        send(me, G2CallAttachment("audio", 1, 65))
        send(me, AVCardAttachment())
        send(me, WechatInviteAttachment())
        send(me, StopSingleCertAttachment())
        ImSessions.logInCurrent()

        val chat = chatWith(peerIm)
        val texts = Screens.texts(chat)
        // The gift as its receiver sees it, the greeting with its red pack (a charged greeting to a
        // woman), the call's length, and the paid certificate card.
        assertTrue(texts.containsAll(listOf("送@u13900514002 玫瑰", "收到玫瑰", "回赠一个礼物", "你好呀", "通话时长 01:05", "为我们申请了脱单证书")))
        // The red pack image is the second child of the greeting text's parent.
        val redPack = (textView(chat, "你好呀").parent as ViewGroup).getChildAt(1) as ImageView
        assertEquals(View.VISIBLE, redPack.visibility)
        // Once the certificate card has been shown, UserSession reports the peer as having paid.
        assertTrue(UserSession.hasPaidStopSingleCert(peerIm))
        // The AV card is shown once: the first showing is stored with the message.
        assertEquals(View.VISIBLE, chat.findViewById<View>(R.id.avcard_avatar).visibility)
        assertEquals(true, ImSessions.messages(peerIm).single { it.attachment is AVCardAttachment }.localExtension!!["av_card_show"])

        // The first R.id.avatar in the tree belongs to the invite card; tapping it opens unlocking
        // with the peer's IM id as both userId and imId.
        tapRowOf(chat.findViewById(R.id.avatar))
        val unlock = started.nextStartedActivity
        assertEquals(UnlockWechatActivity::class.java.name, unlock.component!!.className)
        assertEquals(peerIm, unlock.getStringExtra("userId"))
        assertEquals(peerIm, unlock.getStringExtra("imId"))
        assertEquals("2", unlock.getStringExtra("requestSource"))
    }

    @Test
    fun oldWechatCardOnlySaysExpiredAndCallResultCallsBack() {
        ImSessions.consent()
        val peer = Accounts.signIn("13900514011")
        val me = Accounts.signIn("13900514012").user.imId!!
        val peerIm = peer.user.imId!!
        ImSessions.logIn(peer)
        send(me, G2CallAttachment("audio", 4, 0))
        ImSessions.logInCurrent()
        // A WeChat invitation that arrived two days ago.
        val card = IMMessageImpl(UUID.randomUUID().toString(), peerIm, SessionTypeEnum.P2P, MsgTypeEnum.custom,
            System.currentTimeMillis() - 48 * 3600_000L).apply {
            fromAccount = peerIm
            direct = MsgDirectionEnum.In
            status = MsgStatusEnum.success
            attachment = WechatInviteAttachment()
        }
        NIMClient.getService(MsgService::class.java).saveMessageToLocal(card, false)

        val chat = chatWith(peerIm)
        // Too old, the invite card's tap only shows the expiry toast, and no activity starts.
        tapRowOf(chat.findViewById(R.id.avatar))
        assertEquals(chat.getString(R.string.invite_wechat_card_expire), ImSessions.lastToast())
        assertNull(started.nextStartedActivity)

        // A missed audio call is called back with an audio call.
        tapRowOf(textView(chat, "60 秒未接听，已自动挂断"))
        val call = started.nextStartedActivity
        assertEquals(NERTCVideoCallActivity::class.java.name, call.component!!.className)
        // The call back goes to the peer on the audio channel type, matching the missed call's
        // type.
        assertEquals(peerIm, (call.getSerializableExtra(NERTCVideoCallActivity.EXTRA_USER) as UserModel).imAccid)
        assertEquals(com.netease.nimlib.sdk.avsignalling.constant.ChannelType.AUDIO.value,
            call.getIntExtra(NERTCVideoCallActivity.EXTRA_CHANNEL_TYPE, -1))
    }
}
