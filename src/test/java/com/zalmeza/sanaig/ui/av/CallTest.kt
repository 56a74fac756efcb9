package com.zalmeza.sanaig.ui.av

import android.app.Activity
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.GridView
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import apiserver.ContactEndpoints
import app.call.ByteTableBuilder
import com.alibaba.android.arouter.launcher.ARouter
import com.netease.lava.nertc.sdk.NERtcEx
import com.netease.nim.uikit.business.session.custom.G2CallAttachment
import com.netease.yunxin.nertc.model.UserModel
import com.netease.yunxin.nertc.nertcvideocall.model.NERTCVideoCall
import com.netease.yunxin.nertc.ui.AVChatActivityStatus
import com.netease.yunxin.nertc.ui.FloatAVWindowService
import com.netease.yunxin.nertc.ui.NERTCVideoCallActivity
import com.netease.yunxin.nertc.usecase.IMUseCase
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGAImageView
import com.zalmeza.sanaig.Accounts
import com.zalmeza.sanaig.R
import com.zalmeza.sanaig.Screens
import com.zalmeza.sanaig.ServerTest
import com.zalmeza.sanaig.TestServer
import com.zalmeza.sanaig.im.ImSessions
import com.zalmeza.sanaig.library.model.UserInfo
import com.zalmeza.sanaig.ui.charge.ChargePopupActivity
import com.zalmeza.sanaig.ui.login.LoginScreens
import com.zalmeza.sanaig.ui.login.LoginScreens.idleUntil
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowWindowManagerImpl
import java.math.BigDecimal
import java.time.Duration

/**
 * The call-back and "call me" pop-ups start a video call; the call screen joins the room
 * through the app's call server, sends call gifts, reports the call's length, and on hanging up sends
 * the call-result message and opens the room's bill.
 */
@RunWith(RobolectricTestRunner::class)
class CallTest : ServerTest() {
    private val state get() = TestServer.server.state

    private lateinit var me: UserInfo

    /** A call still going at the end is ended, as the kit has one call at a time. */
    @After
    fun endCall() {
        NERTCVideoCall.sharedInstance().hangup(object : com.netease.nimlib.sdk.RequestCallback<String> {
            override fun onSuccess(param: String?) {}
            override fun onFailed(code: Int) {}
            override fun onException(exception: Throwable?) {}
        })
        ImSessions.idle()
    }

    /** The other user, and me signed in and logged in to IM with [coins] coins. */
    private fun accounts(peerNumber: String, myNumber: String, coins: String): UserInfo {
        ImSessions.consent()
        val peer = Accounts.signIn(peerNumber)
        me = Accounts.signIn(myNumber)
        ImSessions.logInCurrent()
        synchronized(state) { state.money.wallet(me.user.id).coins = BigDecimal(coins) }
        return peer
    }

    private fun coinsOf(info: UserInfo) = synchronized(state) { state.money.wallet(info.user.id).coins }

    /** The "call me" pop-up for [peer], as the pop-up poll opens it. */
    private fun callMePopup(peer: UserInfo): AVPopupActivity {
        val user = IMUseCase().getUserInfo(peer.user.id).blockingFirst()
        ARouter.getInstance().build("/app/av/popup/call").withParcelable("user", user).navigation()
        val intent = LoginScreens.nextStarted(AVPopupActivity::class.java.name)!!
        return Robolectric.buildActivity(AVPopupActivity::class.java, intent).setup().get().also { ImSessions.idle() }
    }

    /** The call screen the last tap started. */
    private fun callScreen(): NERTCVideoCallActivity {
        val intent = LoginScreens.nextStarted(NERTCVideoCallActivity::class.java.name)!!
        return Robolectric.buildActivity(NERTCVideoCallActivity::class.java, intent).setup().get()
    }

    /** A video call to [peer] from the "call me" pop-up's call button, once the other user entered. */
    private fun connectedCall(peer: UserInfo): NERTCVideoCallActivity {
        val popup = callMePopup(peer)
        popup.findViewById<View>(R.id.btn_avatar_profile).performClick()
        val screen = callScreen()
        idleUntil { screen.status == AVChatActivityStatus.STATUS_DIALOG }
        return screen
    }

    private fun room(id: String) = synchronized(state) { state.calls.rooms[id]!! }

    /** The room of my call going on, as the server holds it. */
    private fun myRoom() = synchronized(state) { state.calls.rooms.values.filter { it.callerId == me.user.id && !it.ended }.maxBy { it.joinTime } }.id

    /** The other user's app, as the server sees it: joins the room as the one called, or leaves it. */
    private fun peerApp(peer: UserInfo, path: String, body: String = "{}") {
        val base = TestServer.server.baseUrl
        val client = OkHttpClient()
        fun send(p: String, json: String?) = client.newCall(Request.Builder().url(base + p.removePrefix("/"))
            .header("Authorization", "Bearer " + peer.accessToken)
            .apply { if (json != null) post(json.toRequestBody("application/json".toMediaType())) }
            .build()).execute().use { assertTrue(it.body!!.string(), it.isSuccessful) }
        if (path.endsWith("/join")) send("/v1/av/token/7", null)
        send(path, body)
    }

    private fun hangUp(screen: NERTCVideoCallActivity) {
        screen.findViewById<View>(R.id.btn_hangup).performClick()
        idleUntil { screen.isFinishing }
    }

    /** The bill screen the call screen opened, for the room it names. */
    private fun billScreen(): AVBillActivity {
        val intent = LoginScreens.nextStarted(AVBillActivity::class.java.name)!!
        return Robolectric.buildActivity(AVBillActivity::class.java, intent).setup().get()
    }

    private fun text(activity: Activity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    private fun taps(activity: Activity, id: Int) {
        activity.findViewById<View>(id).performClick()
        ImSessions.idle()
    }

    /** The gift panel's gift at [position] on the first page. */
    private fun tapGift(screen: NERTCVideoCallActivity, position: Int) {
        taps(screen, R.id.btn_gift)
        idleUntil { screen.findViewById<View>(R.id.fl_gift_panel).visibility == View.VISIBLE }
        val grid = screen.findViewById<ViewPager>(R.id.vp_gift).getChildAt(0) as GridView
        grid.performItemClick(grid.adapter.getView(position, null, grid), position, position.toLong())
    }

    @Test
    fun videoCallSendsAGiftReportsItsLengthAndEndsWithTheRoomsBill() {
        val peer = accounts("13900017001", "13900017002", "1000")
        val screen = connectedCall(peer)
        // The other user's video goes to the big view, the local preview to the small one.
        assertEquals(screen.findViewById<View>(R.id.vv_remote_user), NERTCVideoCall.sharedInstance().getRemoteView(peer.user.imId))
        assertTrue(NERtcEx.getInstance().isPreviewing)
        val roomId = myRoom()

        // The call gift (520 coins) goes to the other user and plays here.
        val diamonds = synchronized(state) { state.money.wallet(peer.user.id).diamonds }
        tapGift(screen, 0)
        idleUntil { room(roomId).gifts.isNotEmpty() && coinsOf(me).compareTo(BigDecimal("480")) == 0 }
        assertEquals(0, BigDecimal("520").compareTo(synchronized(state) { state.money.wallet(peer.user.id).diamonds } - diamonds))
        assertEquals(View.GONE, screen.findViewById<View>(R.id.fl_gift_panel).visibility)

        // A minute into the call its length is reported.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        idleUntil { room(roomId).reportedSeconds >= 60 }
        assertTrue(text(screen, R.id.tv_call_duration).startsWith("01:0"))

        // The small window shows the other user's video over other screens; a tap on it brings the call back.
        taps(screen, R.id.iv_float)
        val bound = shadowOf(RuntimeEnvironment.getApplication()).nextStartedService
        assertEquals(FloatAVWindowService::class.java.name, bound.component!!.className)
        val window = Robolectric.buildService(FloatAVWindowService::class.java, bound).create().bind().get()
        val floatView = Shadow.extract<ShadowWindowManagerImpl>(RuntimeEnvironment.getApplication().getSystemService(WindowManager::class.java)).views.single { it.findViewById<View>(R.id.fl_audio) != null }
        assertEquals(floatView.findViewById<View>(R.id.video_view), NERTCVideoCall.sharedInstance().getRemoteView(peer.user.imId))
        // A drag moves the window with the finger: 30 px to the left, so 30 px further from the right edge.
        val x = (floatView.layoutParams as WindowManager.LayoutParams).x
        val now = SystemClock.uptimeMillis()
        floatView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100f, 300f, 0))
        floatView.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 70f, 300f, 0))
        assertEquals(x + 30, (floatView.layoutParams as WindowManager.LayoutParams).x)
        floatView.performClick()
        assertEquals(NERTCVideoCallActivity::class.java.name, LoginScreens.nextStarted()!!.component!!.className)

        hangUp(screen)
        assertTrue(room(roomId).ended)
        val result = ImSessions.messages(peer.user.imId!!).last().attachment as G2CallAttachment
        assertEquals(1, result.status)
        assertEquals("video", result.type)
        val bill = billScreen()
        assertEquals(roomId, bill.roomId)
        val recorded = synchronized(state) { state.money.avBills[roomId]!! }
        idleUntil { text(bill, R.id.tv_call_total_income) == recorded.get("income").asString + " 钻石" }
        assertEquals(recorded.get("income_per_minute").asString + " 钻石", text(bill, R.id.tv_call_per_min))
        assertEquals(ByteTableBuilder.formatTime(recorded.get("total_seconds").asLong), text(bill, R.id.tv_call_duration))
        taps(bill, R.id.button_finish)
        assertTrue(bill.isFinishing)
    }

    @Test
    fun aLengthReportTheServerRefusesShowsItsErrorAndTheCallGoesOn() {
        val peer = accounts("13900017071", "13900017072", "1000")
        val screen = connectedCall(peer)
        val roomId = myRoom()
        // The other user's app left the room, which ended it on the server; the RTC cloud has not told the kit yet.
        peerApp(peer, "/v1/av/$roomId/join", """{"uid":7,"room_type":"video","join_time":${System.currentTimeMillis()},"caller":false}""")
        peerApp(peer, "/v1/av/$roomId/quit", """{"quit_time":${System.currentTimeMillis()}}""")
        // A minute in, the length report is refused: its error shows and the call screen stays.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        idleUntil { ImSessions.lastToast() == "通话已结束" }
        assertTrue(screen.isFinishing.not())
        assertEquals(AVChatActivityStatus.STATUS_DIALOG, screen.status)
    }

    @Test
    fun callMePopupShowsTheUsersLineAndCloses() {
        val peer = accounts("13900017011", "13900017012", "0")
        val popup = callMePopup(peer)
        val texts = Screens.texts(popup)
        // Its name, and its line: online now.
        assertTrue(texts.toString(), texts.contains("u13900017011") && texts.any { it.endsWith("| 此刻在线") })
        popup.findViewById<View>(R.id.iv_close).performClick()
        idleUntil { popup.isFinishing }
        assertEquals(null, LoginScreens.nextStarted())
    }

    @Test
    fun callBackPopupConfirmStartsAVideoCallToThatAccount() {
        val peer = accounts("13900017021", "13900017022", "0")
        ARouter.getInstance().build("/app/av/popup/callback").withString("imId", peer.user.imId).navigation()
        val intent = LoginScreens.nextStarted(AVCallbackActivity::class.java.name)!!
        val popup = Robolectric.buildActivity(AVCallbackActivity::class.java, intent).setup().get()
        ImSessions.idle()
        LoginScreens.tap(popup, popup.getString(R.string.tips_av_callback_reason))
        ImSessions.idle()
        val call = LoginScreens.nextStarted(NERTCVideoCallActivity::class.java.name)!!
        assertEquals(peer.user.imId, (call.getSerializableExtra(NERTCVideoCallActivity.EXTRA_USER) as UserModel).imAccid)
        assertEquals(com.netease.nimlib.sdk.avsignalling.constant.ChannelType.VIDEO.value,
            call.getIntExtra(NERTCVideoCallActivity.EXTRA_CHANNEL_TYPE, -1))
        assertTrue(popup.isFinishing)
    }

    @Test
    fun joinRefusedForLackOfCoinsOpensTheChargePopup() {
        val peer = accounts("13900017031", "13900017032", "99")
        callMePopup(peer).findViewById<View>(R.id.btn_avatar_profile).performClick()
        val screen = callScreen()
        idleUntil { screen.isFinishing }
        assertEquals("金币余额不足，请充值", ImSessions.lastToast())
        assertEquals(peer.user.imId, LoginScreens.nextStarted(ChargePopupActivity::class.java.name)!!.getStringExtra("imId"))
        assertTrue(NERTCVideoCall.sharedInstance().isInCall.not())
    }

    @Test
    fun aCallGiftWithoutAnimationIsPassedOverAndTheNextOnePlays() {
        synchronized(state) { state.contacts.add(ContactEndpoints.Gift("5", "星星", "一颗星星", 1, true, null)) }
        try {
            val screen = connectedCall(accounts("13900017011", "13900017012", "1000"))
            val svga = screen.findViewById<SVGAImageView>(R.id.svga_gift)
            val control = svga.callback!!
            var played = 0
            svga.callback = object : SVGACallback {
                override fun onFinished() { played++; control.onFinished() }
                override fun onRepeat() {}
                override fun onStep(frame: Int, percentage: Double) {}
            }
            // The star (second on the panel) has no animation; the sports car after it plays.
            tapGift(screen, 1)
            idleUntil { room(myRoom()).gifts.size == 1 }
            tapGift(screen, 0)
            idleUntil { room(myRoom()).gifts.size == 2 && played == 1 }
        } finally {
            synchronized(state) { state.contacts.gifts.remove("5") }
        }
    }

    @Test
    fun giftRefusedForLackOfCoinsOpensTheChargePopup() {
        val peer = accounts("13900017041", "13900017042", "100")
        val screen = connectedCall(peer)
        tapGift(screen, 0)
        idleUntil { ImSessions.lastToast() == "金币余额不足，请充值" }
        assertEquals(peer.user.imId, LoginScreens.nextStarted(ChargePopupActivity::class.java.name)!!.getStringExtra("imId"))
        assertEquals(BigDecimal("100"), coinsOf(me))
        assertTrue(room(myRoom()).gifts.isEmpty())
        hangUp(screen)
    }

    @Test
    fun thePeerHangingUpEndsTheAudioCallWithTheBillOfItsMinute() {
        val peer = accounts("13900017051", "13900017052", "1000")
        // An audio call, as the chat's call-result message calls back.
        NERTCVideoCallActivity.startAudioCallOther(RuntimeEnvironment.getApplication(), UserModel().apply { imAccid = peer.user.imId })
        val screen = callScreen()
        idleUntil { screen.status == AVChatActivityStatus.STATUS_DIALOG }
        assertTrue(NERtcEx.getInstance().isPreviewing.not())
        val roomId = myRoom()
        peerApp(peer, "/v1/av/$roomId/join", """{"uid":7,"room_type":"audio","join_time":${System.currentTimeMillis()},"caller":false}""")
        Thread.sleep(1100)
        peerApp(peer, "/v1/av/$roomId/quit", """{"quit_time":${System.currentTimeMillis()}}""")
        // The RTC cloud tells the kit that the other user left.
        NERTCVideoCall.sharedInstance().remoteHangup()
        idleUntil { screen.isFinishing }
        assertEquals("对方已挂断", ImSessions.lastToast())
        assertEquals("audio", (ImSessions.messages(peer.user.imId!!).last().attachment as G2CallAttachment).type)
        // One minute of an audio call: 50 coins, earned by the other user as diamonds.
        val bill = billScreen()
        idleUntil { text(bill, R.id.tv_call_total_income) == "50 钻石" }
        assertEquals(0, BigDecimal("950").compareTo(coinsOf(me)))
    }

    @Test
    fun aBillNotSettledShowsTheErrorPanelUntilARetryFindsItSettled() {
        val peer = accounts("13900017061", "13900017062", "1000")
        val screen = connectedCall(peer)
        val roomId = myRoom()
        peerApp(peer, "/v1/av/$roomId/join", """{"uid":7,"room_type":"video","join_time":${System.currentTimeMillis()},"caller":false}""")
        hangUp(screen)
        // The other user is still in the room: the bill is not settled yet.
        val bill = billScreen()
        idleUntil { bill.findViewById<View>(R.id.fl_error).visibility == View.VISIBLE }
        assertEquals("账单计算未完成，请稍后重试", ImSessions.lastToast())
        peerApp(peer, "/v1/av/$roomId/quit", """{"quit_time":${System.currentTimeMillis()}}""")
        taps(bill, R.id.fl_error)
        idleUntil { bill.findViewById<View>(R.id.ll_normal).visibility == View.VISIBLE }
        assertEquals(View.GONE, bill.findViewById<View>(R.id.fl_error).visibility)
    }
}
