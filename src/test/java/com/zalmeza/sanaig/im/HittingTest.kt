package com.zalmeza.sanaig.im

import android.content.Intent
import android.view.View
import com.netease.nim.uikit.api.NimUIKit
import com.netease.nim.uikit.business.session.activity.P2PMessageActivity
import com.netease.nim.uikit.business.session.custom.HittingAttachment
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.friend.FriendService
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.zalmeza.sanaig.Accounts
import com.zalmeza.sanaig.R
import com.zalmeza.sanaig.Screens
import com.zalmeza.sanaig.ServerTest
import com.zalmeza.sanaig.library.model.UserInfo
import com.zalmeza.sanaig.ui.main.profile.presentation.ProfileActivity
import com.zalmeza.sanaig.usecase.HitEventCache
import com.zalmeza.sanaig.utils.ChatPhrases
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

/**
 * Saying hi from another user's profile sends the IM greeting (HittingSender2); a recipient who
 * black-listed the sender makes the IM answer 7101, and the chat shows the app's tip instead of an error.
 */
@RunWith(RobolectricTestRunner::class)
class HittingTest : ServerTest() {
    /** Opens [peer]'s profile the way the app routes to it, and waits until the profile is shown. */
    private fun profileOf(peer: UserInfo): ProfileActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), ProfileActivity::class.java)
            .putExtra("userId", peer.user.id)
        val activity = Robolectric.buildActivity(ProfileActivity::class.java, intent).setup().get()
        ImSessions.waitUntil { activity.user != null }
        return activity
    }

    @Test
    fun greetingFromProfileGoesToTheSessionAndMarksTheHit() {
        ImSessions.consent()
        val peer = Accounts.signIn("13900523001")
        val me = Accounts.signIn("13900523002")
        ImSessions.logInCurrent()
        val profile = profileOf(peer)
        val peerIm = peer.user.imId!!

        profile.findViewById<View>(R.id.button_hitting).performClick()
        ImSessions.idle()

        val sent = ImSessions.messages(peerIm).single()
        val greeting = sent.attachment as HittingAttachment
        assertEquals(MsgTypeEnum.custom, sent.msgType)
        assertEquals(MsgStatusEnum.success, sent.status)
        // No own greeting is set, so a female sender's stock phrase goes out, not charged.
        assertTrue(greeting.content in ChatPhrases.secondPhrases)
        assertFalse(greeting.charged)
        assertTrue(HitEventCache.instance.hitData.optBoolean(peerIm))
        assertTrue(Screens.texts(profile).contains(profile.getString(R.string.hitting_already)))
        assertEquals(profile.getString(R.string.hitting_success), ImSessions.lastToast())
        // A female user without real-people verification is also asked to verify.
        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals("com.zalmeza.sanaig.ui.popup.RealPeopleAuthPopupActivity", next.component!!.className)

        // The recipient gets the greeting as the same custom message.
        ImSessions.logIn(peer)
        val received = ImSessions.messages(me.user.imId!!).single()
        assertEquals(greeting.content, (received.attachment as HittingAttachment).content)
    }

    @Test
    fun blackListedSenderGetsTheTipInTheChat() {
        ImSessions.consent()
        val peer = Accounts.signIn("13900523011")
        val me = Accounts.signIn("13900523012")
        // The recipient puts the sender on its black list on its own phone.
        ImSessions.logIn(peer)
        NIMClient.getService(FriendService::class.java).addToBlackList(me.user.imId!!)
        ImSessions.logInCurrent()
        val profile = profileOf(peer)

        profile.findViewById<View>(R.id.button_hitting).performClick()
        ImSessions.idle()

        val (greeting, tip) = ImSessions.messages(peer.user.imId!!)
        assertTrue(greeting.attachment is HittingAttachment)
        assertEquals(MsgStatusEnum.success, greeting.status)
        assertEquals(MsgTypeEnum.tip, tip.msgType)
        assertEquals(profile.getString(R.string.disable_charge_msg_send_in_black), tip.content)
        // Neither the success nor the failure feedback: no mark, no toast.
        assertFalse(HitEventCache.instance.hitData.optBoolean(peer.user.imId!!))
        assertNull(ImSessions.lastToast())
        // The chat with the recipient shows the greeting and the tip.
        NimUIKit.startP2PSession(profile, peer.user.imId!!)
        val chatIntent = generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
            .first { it.component?.className?.endsWith("P2PMessageActivity") == true }
        val chat = Robolectric.buildActivity(P2PMessageActivity::class.java, chatIntent).setup().get()
        ImSessions.idle()
        val texts = Screens.texts(chat)
        assertTrue(texts.contains((greeting.attachment as HittingAttachment).content))
        assertTrue(texts.contains(tip.content))
    }

    @Test
    fun greetingWithoutImConnectionFailsWithTheGenericTip() {
        ImSessions.consent()
        val peer = Accounts.signIn("13900523021")
        Accounts.signIn("13900523022")
        NimUIKit.logout()
        val profile = profileOf(peer)

        profile.findViewById<View>(R.id.button_hitting).performClick()
        ImSessions.idle()

        assertEquals(profile.getString(R.string.hitting_failed), ImSessions.lastToast())
        assertFalse(HitEventCache.instance.hitData.optBoolean(peer.user.imId!!))
        assertFalse(Screens.texts(profile).contains(profile.getString(R.string.hitting_already)))
    }
}
