/*
 * Drives the coin screens end to end against the in-process test server, which is started once for
 * the class, with AppRule as the rule. Before each test a fresh number signs in and the test keeps
 * that account's wallet; every screen a test builds is recorded and torn down after it.
 * openMyCoins walks home, the profile tab and my coins, then waits for the charges; buy taps a
 * charge and the checkout's pay button. orders reads the server's orders for the signed-in
 * account. The tests cover the balance and the charges, Alipay cancelled and paid, a paid answer
 * the server never saw, the daily limit, WeChat Pay, history paging and recreation.
 */
package com.zalmeza.sanaig.ui.mycoin

import android.app.Activity
import android.view.View
import android.widget.RadioButton
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import apiserver.MoneyState
import app.billing.BillInfoNode
import app.session.RemoteConfig2
import app.session.UserSession
import com.alipay.sdk.app.AlipayCashier
import com.netease.nim.uikit.business.session.activity.P2PMessageActivity
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.modelpay.PayResp
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.wuhenzhizao.titlebar.widget.CommonTitleBar
import com.zalmeza.sanaig.Accounts
import com.zalmeza.sanaig.AppRule
import com.zalmeza.sanaig.R
import com.zalmeza.sanaig.Screens
import com.zalmeza.sanaig.TestServer
import com.zalmeza.sanaig.WechatApp
import com.zalmeza.sanaig.im.ImSessions
import com.zalmeza.sanaig.ui.login.LoginScreens
import com.zalmeza.sanaig.ui.main.MainActivity
import com.zalmeza.sanaig.wxapi.WXPayEntryActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import java.math.BigDecimal

/** My coins from the profile tab, buying coins with Alipay or WeChat Pay, and the coin history. */
@RunWith(RobolectricTestRunner::class)
class MyCoinTest {
    @get:Rule
    val app = AppRule()

    companion object {
        // It lives in the companion object, so the counter survives JUnit's new instance for each
        // test; each test therefore signs in a number no earlier test used.
        private var number = 13900002010L

        @BeforeClass
        @JvmStatic
        fun server() {
            // The server is started once, before any test of the class runs.
            TestServer.start()
        }
    }

    private val state get() = TestServer.server.state

    /**
     * Set in signedIn before each test; tests change its coins and bills directly, under the
     * state's lock.
     */
    private lateinit var wallet: MoneyState.Wallet

    @Before
    fun signedIn() {
        ImSessions.consent()
        Accounts.signIn((number++).toString())
        // The account is found through the access token the sign-in left in the session.
        wallet = synchronized(state) { state.money.wallet(state.accountsByToken[UserSession.accessToken]!!.id) }
    }

    /** The screens a test opened; closed after it, so that their view models stop listening for pay results. */
    private val opened = ArrayList<ActivityController<*>>()

    @After
    fun close() {
        // Pause, stop and destroy run in lifecycle order; the idle then runs work posted during
        // teardown, before the next test begins.
        opened.forEach { it.pause().stop().destroy() }
        ImSessions.idle()
    }

    /** Waits for the toast [text]; a timeout reports the last toast. */
    private fun waitForToast(text: String) {
        // waitUntil throws IllegalStateException when its wait runs out; the assert then fails
        // with the expected and the actual toast instead of a bare timeout.
        try {
            ImSessions.waitUntil { ImSessions.lastToast() == text }
        } catch (e: IllegalStateException) {
            assertEquals(text, ImSessions.lastToast())
        }
    }

    /** Home → profile tab → my coins, as the user taps them; waits for the balance and the charges. */
    private fun openMyCoins(): MyCoinHomeFragment {
        // Each controller is added to opened so that close() destroys it after the test.
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().also { opened.add(it) }.get()
        ImSessions.idle()
        home.findViewById<ViewGroup>(R.id.tab).getChildAt(3).performClick()
        ImSessions.idle()
        home.findViewById<View>(R.id.my_coin).performClick()
        // The tap only queues the start; the activity is built from that queued intent.
        val intent = LoginScreens.nextStarted(MyCoinActivity::class.java.name)!!
        val activity = Robolectric.buildActivity(MyCoinActivity::class.java, intent).setup().also { opened.add(it) }.get()
        // The home page is found by the tag MyCoinHome, the tag the recreation test also checks.
        val page = activity.supportFragmentManager.findFragmentByTag("MyCoinHome") as MyCoinHomeFragment
        // The charges load in the background, so the page is returned only once the adapter holds
        // at least one.
        ImSessions.waitUntil { page.chargeAdapter.value.data.isNotEmpty() }
        return page
    }

    private fun balance(page: MyCoinHomeFragment) = page.requireView().findViewById<TextView>(R.id.tv_mycoin_balance).text.toString()

    /** Taps the charge at [position], then the checkout's pay button with WeChat Pay or Alipay chosen. */
    private fun buy(page: MyCoinHomeFragment, position: Int, wechat: Boolean = false, checkout: (Activity) -> Unit = {}) {
        // The list is measured and laid out by hand to 1080 by 4000, so that view holders exist
        // for the positions tapped.
        val list = page.requireView().findViewById<RecyclerView>(R.id.rc_charge)
        list.measure(0, 0)
        list.layout(0, 0, 1080, 4000)
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        ImSessions.idle()
        val activity = page.requireActivity()
        // The checkout callback runs after the charge tap has settled and before any payment
        // choice, so a test can check the checkout as first shown.
        checkout(activity)
        // Alipay is the default choice, so only WeChat Pay needs a click.
        if (wechat) activity.findViewById<View>(R.id.rb_wechat).performClick()
        activity.findViewById<View>(R.id.btn_pay).performClick()
    }

    /**
     * All of the server's orders are read under its lock and kept only when they belong to the
     * signed-in account.
     */
    private fun orders() = synchronized(state) { state.money.orders.values.filter { it.accountId == state.accountsByToken[UserSession.accessToken]!!.id } }

    @Test
    fun myCoinsShowTheBalanceAndTheChargesTheServerHolds() {
        // The coins are set before the screen opens, so the first load already shows them.
        synchronized(state) { wallet.coins = BigDecimal("120") }
        val page = openMyCoins()
        assertEquals("120金币", balance(page))
        // The adapter holds the server's products in the server's order.
        assertEquals(state.money.products.map { it.id }, page.chargeAdapter.value.data.map { it.id })
        assertTrue(Screens.texts(page.requireActivity()).containsAll(listOf("金币", "60金币", "6元", "330金币", "30元")))
    }

    @Test
    fun alipayCancelledShowsTheErrorAndLeavesTheOrderUnpaid() {
        val page = openMyCoins()
        // The remote configuration asks for Alipay's reward line (6.25% more coins, rounded down).
        RemoteConfig2.store!!.putBoolean("kShowAlipayReward", true).putFloat("kAlipayExtPercent", 0.0625f)
        try {
            buy(page, 1) {
                // The checkout shows the chosen charge; Alipay is chosen by default.
                assertTrue(Screens.texts(it).containsAll(listOf("330金币", "30元", "支付宝支付\n多送 18 金币", "微信支付")))
                assertTrue(it.findViewById<RadioButton>(R.id.radio_alipay).isChecked)
            }
        } finally {
            // The finally block turns the reward line off again even when a checkout assertion
            // fails, so later tests start without it.
            RemoteConfig2.store!!.putBoolean("kShowAlipayReward", false)
        }
        // No paid answer was queued on the cashier here, unlike the paysNext tests below; the app
        // shows its Alipay error string.
        waitForToast(page.getString(R.string.error_alipay_pay))
        val order = orders().single()
        assertEquals("c2", order.product.id)
        assertEquals("unpaid", order.status)
        // The last request the cashier recorded contains the server's order id, which links the
        // sent payment to this order.
        assertTrue(AlipayCashier.orders.last().contains(order.id))
        assertEquals("0金币", balance(page))
    }

    @Test
    fun alipayPaidOrderRaisesTheBalance() {
        val page = openMyCoins()
        // A paid answer is queued for the next cashier call; unlike the test below, notify keeps
        // its default here.
        AlipayCashier.paysNext()
        buy(page, 1)
        // 330 matches the coins of the charge at position 1, as the catalogue texts show.
        ImSessions.waitUntil { balance(page) == "330金币" }
        assertEquals("recharged", orders().single().status)
        assertEquals(BigDecimal("330"), synchronized(state) { wallet.coins })
    }

    @Test
    fun paidAnswerForAnOrderTheServerNeverSawPaidEndsInTheError() {
        val page = openMyCoins()
        // With notify = false the cashier answers paid, but the server's order stays unpaid.
        AlipayCashier.paysNext(notify = false)
        buy(page, 0)
        // The order is asked three more times, a second apart, then given up.
        waitForToast("订单尚未支付完成")
        assertEquals("unpaid", orders().single().status)
        assertEquals("0金币", balance(page))
    }

    @Test
    fun dailyRechargeLimitOpensTheChatWithTheServiceAccount() {
        // A bill of 1000 dated now is put into the wallet's recharged list before the screen
        // opens.
        synchronized(state) { wallet.recharged.add(MoneyState.Bill("1000", "充值", "alipay", System.currentTimeMillis())) }
        val page = openMyCoins()
        buy(page, 0)
        var chat: android.content.Intent? = null
        // Queued starts are polled until the chat's start appears; buying then creates no order at
        // all.
        ImSessions.waitUntil { chat = LoginScreens.nextStarted(P2PMessageActivity::class.java.name); chat != null }
        assertEquals("service_account", chat!!.getStringExtra(P2PMessageActivity.EXTRA_ACCOUNT))
        assertTrue(orders().isEmpty())
    }

    @Test
    fun wechatPayHandsTheOrderToWechatWhoseAnswerEndsIt() {
        val page = openMyCoins()
        // Without WeChat there is nothing to pay with.
        buy(page, 2, wechat = true)
        // Before WeChat is installed, the pay tap ends in the not-installed error.
        waitForToast(page.getString(R.string.error_wechat_noinstall))

        WechatApp.install()
        buy(page, 2, wechat = true)
        var request: android.content.Intent? = null
        // The pay request is an activity start into the package com.tencent.mm, so queued starts
        // are drained until that one appears.
        ImSessions.waitUntil { request = LoginScreens.nextStarted(); request?.component?.packageName == "com.tencent.mm" }
        assertEquals(ConstantsAPI.COMMAND_PAY_BY_WX, request!!.getIntExtra("_wxapi_command_type", 0))
        // The PayReq is rebuilt from the intent's extras, and its extData carries the order id
        // used below.
        val pay = PayReq().apply { fromBundle(request!!.extras) }
        val order = orders().single { it.id == pay.extData }
        assertEquals("c3", order.product.id)

        // The user backs out of WeChat Pay.
        val cancelled = WechatApp.answers(PayResp().apply { errCode = BaseResp.ErrCode.ERR_USER_CANCEL; extData = order.id }, WXPayEntryActivity::class.java)
        // answers delivers the response to WXPayEntryActivity, which is already finishing when it
        // returns.
        assertTrue(cancelled.isFinishing)
        waitForToast("微信支付失败，请重试")

        // WeChat Pay tells the server, then the app: the order is paid and the balance grows.
        synchronized(state) { state.money.markPaid(order.id) }
        val paid = WechatApp.answers(PayResp().apply { errCode = BaseResp.ErrCode.ERR_OK; extData = order.id }, WXPayEntryActivity::class.java)
        assertTrue(paid.isFinishing)
        ImSessions.waitUntil { balance(page) == "760金币" }
    }

    @Test
    fun coinHistoryPagesThroughTheBillsAndGoesBack() {
        // One day in milliseconds; bill i is dated (25 - i) tenths of a day ago, so bill 0 is 2.5
        // days old and bill 24 is 0.1 days old, the newest.
        val day = 24 * 3600 * 1000L
        val now = System.currentTimeMillis()
        synchronized(state) {
            for (i in 0 until 25) wallet.coinBills.add(MoneyState.Bill("-10", "礼物 $i", "gift", now - (25 - i) * day / 10))
        }
        val page = openMyCoins()
        val activity = page.requireActivity() as MyCoinActivity
        page.requireView().findViewById<CommonTitleBar>(R.id.titleBar).rightTextView.performClick()
        ImSessions.idle()
        val history = activity.supportFragmentManager.findFragmentByTag("MyCoinHistory") as MyCoinHistoryFragment
        fun bills() = history.adapter.value.data.filterIsInstance<BillInfoNode>().map { it.billInfo.description }
        ImSessions.waitUntil { bills().isNotEmpty() }
        // The first page holds the 20 newest bills, 24 down to 5.
        assertEquals((24 downTo 5).map { "礼物 $it" }, bills())
        assertTrue(Screens.texts(activity).contains("金币明细"))

        // A pull up at the list's end: the refresh layout calls its load-more listener.
        val refresh = history.requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)
        (SmartRefreshLayout::class.java.getDeclaredField("mLoadMoreListener").apply { isAccessible = true }.get(refresh) as OnLoadMoreListener).onLoadMore(refresh)
        // The second page adds the last five, giving all 25, newest first.
        ImSessions.waitUntil { bills().size == 25 }
        assertEquals((24 downTo 0).map { "礼物 $it" }, bills())

        // The title's back button leaves the history; the wait accepts any of the states a hidden
        // or removed fragment may be in.
        history.requireView().findViewById<CommonTitleBar>(R.id.titleBar).leftImageButton.performClick()
        ImSessions.waitUntil { !history.isVisible || history.isRemoving || history.isDetached || !history.isAdded }
        assertTrue(page.isVisible)
    }

    @Test
    fun recreatedWhileTheHistoryIsOpenTheHistoryStaysShownOverTheHiddenHome() {
        val page = openMyCoins()
        page.requireView().findViewById<CommonTitleBar>(R.id.titleBar).rightTextView.performClick()
        ImSessions.idle()
        // The screen is recreated (as on a configuration change) with the history on top.
        val activity = opened.last().recreate().get() as MyCoinActivity
        ImSessions.idle()
        val fragments = activity.supportFragmentManager
        // After the restore the history is still shown and home is still hidden, so the two are
        // not both visible.
        assertTrue(fragments.findFragmentByTag("MyCoinHistory")!!.isVisible)
        assertTrue(fragments.findFragmentByTag("MyCoinHome")!!.isHidden)
    }
}
