/*
 * Tests the feed tab against the test server. Feeds puts users at coordinates, marks the first run
 * done, grants or answers the location permission, opens home and delivers a location. Feeds.rows
 * waits for the list and returns the names of its first rows. A typical test seeds users, signs
 * in, sets the location state, opens home, sends a location, then reads the rows or acts on one.
 * Each test begins with Feeds.freshStart and ends by restoring the remote location config and the
 * server's daily greeting limits. Greeting tests go through the IM, whose messages and toasts
 * ImSessions reads back.
 */
package com.zalmeza.sanaig.ui.main.feed

import android.content.ClipboardManager
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import apiserver.ImEndpoints
import app.session.AppSettings
import app.session.RemoteConfig2
import app.session.UserSession
import com.netease.nim.uikit.api.NimUIKit
import com.netease.nim.uikit.business.session.custom.HittingAttachment
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.zalmeza.sanaig.Accounts
import com.zalmeza.sanaig.R
import com.zalmeza.sanaig.Screens
import com.zalmeza.sanaig.ServerTest
import com.zalmeza.sanaig.TestServer
import com.zalmeza.sanaig.im.ImSessions
import com.zalmeza.sanaig.library.model.Gender
import com.zalmeza.sanaig.library.network.model.request.UpdateProfileRequest
import com.zalmeza.sanaig.ui.charge.ChargePopupActivity
import com.zalmeza.sanaig.ui.login.LoginScreens
import com.zalmeza.sanaig.ui.main.MainActivity
import com.zalmeza.sanaig.ui.main.profile.presentation.ProfileActivity
import com.zalmeza.sanaig.usecase.AccountUseCase
import com.zalmeza.sanaig.usecase.HitEventCache
import com.zalmeza.sanaig.usecase.LocationManager2
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.math.BigDecimal
import java.util.Date

/** The feed tab of nearby users, from the program's start. */
@RunWith(RobolectricTestRunner::class)
class FeedTest : ServerTest() {
    private val context get() = RuntimeEnvironment.getApplication()
    /**
     * Reads the test server's state on every access.
     */
    private val state get() = TestServer.server.state

    @Before
    fun fresh() = Feeds.freshStart()

    @After
    fun remote() {
        RemoteConfig2.store?.putBoolean("kHiddenLocation", false)
        RemoteConfig2.store?.putString("kRemoteLocation", "")
        val defaults = ImEndpoints.Greetings()
        // The limits take the values of a new ImEndpoints.Greetings and are written under the
        // state's lock, like the other server writes here.
        synchronized(state) { state.greetings.perDay = defaults.perDay; state.greetings.vipPerDay = defaults.vipPerDay }
    }

    private fun refreshLayout(feed: FeedFragment) = feed.requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)

    /**
     * Pulls the list down (or up, for [more]): what the layout does when a pull is released, it calls
     * the listener the feed gave it. (Its pull animation does not run on this host.)
     */
    private fun pull(feed: FeedFragment, more: Boolean = false) {
        val layout = refreshLayout(feed)
        // Reads a private listener field of the layout by reflection; the names must match
        // SmartRefreshLayout's own fields.
        fun listener(name: String) = SmartRefreshLayout::class.java.getDeclaredField(name).apply { isAccessible = true }.get(layout)
        if (more) (listener("mLoadMoreListener") as OnLoadMoreListener).onLoadMore(layout)
        else (listener("mRefreshListener") as OnRefreshListener).onRefresh(layout)
    }

    /** [me] signed in (then [afterSignIn]), with permission, sees [peer] as the one row of the feed. */
    private fun listedWithOnePeer(me: String, peer: String, afterSignIn: () -> Unit = {}): Triple<apiserver.Account, MainActivity, View> {
        // The peer sits 0.1 degree north of the location (30.0, 120.0) delivered below.
        val account = Feeds.userAt(peer, 30.10, 120.0)
        Accounts.signIn(me)
        afterSignIn()
        // notFirstRun and grant skip the first-run dialog and the permission request, so the feed
        // loads as soon as the location arrives.
        Feeds.notFirstRun()
        Feeds.grant()
        val (controller, feed) = Feeds.home()
        Feeds.fix(30.0, 120.0)
        Feeds.rows(feed, 1)
        // getChildAt(0) is the laid-out view of the only row.
        return Triple(account, controller.get(), feed.requireView().findViewById<RecyclerView>(R.id.recyclerView).getChildAt(0))
    }

    /**
     * mFooterNoMoreData is the layout's flag for the footer's no-more-data state.
     */
    private fun noMoreData(feed: FeedFragment) =
        SmartRefreshLayout::class.java.getDeclaredField("mFooterNoMoreData").apply { isAccessible = true }.getBoolean(refreshLayout(feed))

    @Test
    fun firstRunAsksThenLocatesAndListsTheUsersAroundNearestFirst() {
        // Seen from (30.21, 120.11), user 002 is 0.01 degree off on each axis, user 001 0.09 and
        // user 003 about 1, so nearest first gives 002, 001, 003.
        Feeds.userAt("13900611001", 30.30, 120.20)
        Feeds.userAt("13900611002", 30.20, 120.10)
        Feeds.userAt("13900611003", 31.20, 121.40)
        Accounts.signIn("13900611000")
        // With location marked hidden, the city label shows the remote city followed by the hidden
        // note.
        RemoteConfig2.store?.putString("kRemoteLocation", "杭州")
        RemoteConfig2.store?.putBoolean("kHiddenLocation", true)
        val (controller, feed) = Feeds.home()
        val home = controller.get()

        // Without notFirstRun, the tab first shows a dialog explaining the location request.
        assertTrue(Screens.texts(home).contains("为了帮你找到附近的的有缘人，系统需要获取你当前的位置"))
        // Agreeing leads to the permission request, which is answered as granted, and then to the
        // location.
        LoginScreens.tap(home, "好的")
        Feeds.answerPermission(true)
        Feeds.fix(30.21, 120.11)

        assertEquals(listOf("u13900611002", "u13900611001", "u13900611003"), Feeds.rows(feed, 3))
        assertEquals(home.getString(R.string.tab_label_feeds), feed.titleView.text.toString())
        assertEquals("杭州(位置隐藏)", feed.requireView().findViewById<TextView>(R.id.tv_city).text.toString())
        // Three settings record the outcome; each default is the opposite value, so a missing key
        // fails the check.
        assertFalse(AppSettings.settings.getBoolean("kFirstGrantLocation", true))
        assertTrue(AppSettings.settings.getBoolean("kIsGrantLocation", false))
        assertFalse(AppSettings.settings.getBoolean("kUserRejectLocation", true))
        // The server now knows where this user is; the first page is cached for the next start.
        val me = TestServer.server.state.accountsByPhone["13900611000"]!!
        // The location was sent to the server as this user's position.
        assertEquals(30.21, me.latitude!!, 1e-9)
        // kFeed holds the cached first page.
        assertTrue(feed.viewModel.feedUseCase.feedCache.getString("kFeed")!!.contains("u13900611002"))
        // The last page is reached at once: the list says there is no more.
        assertTrue(noMoreData(feed))
    }

    @Test
    fun pagesLoadMoreAndTheCachedPageShowsAtTheNextStartUntilTheReloadReplacesIt() {
        // Eleven users 0.01 degree apart northward, so distance order is index order, named
        // u13900612001 to u13900612011.
        val far = (1..11).map { Feeds.userAt("139006120%02d".format(it), 30.0 + it * 0.01, 120.0) }
        Accounts.signIn("13900612000")
        Feeds.notFirstRun()
        Feeds.grant()
        val (_, feed) = Feeds.home()
        Feeds.fix(30.0, 120.0)

        // A page holds ten, so the eleventh needs load more, and no-more-data is not set yet.
        val first = Feeds.rows(feed, 10)
        assertEquals((1..10).map { "u139006120%02d".format(it) }, first)
        assertFalse(noMoreData(feed))
        pull(feed, more = true)
        // Loading more adds the eleventh row and then sets no-more-data.
        assertEquals("u13900612011", Feeds.rows(feed, 11).last())
        assertTrue(noMoreData(feed))

        // Next start, before any fix: the cached first page shows; the nearest user has moved away meanwhile.
        synchronized(TestServer.server.state) { far[0].latitude = 40.0 }
        // Clearing the last location makes the new home wait for one, so before that only the
        // cache can fill it.
        LocationManager2.location = null
        val (_, again) = Feeds.home()
        // Before any location arrives, the rows equal the cached first page, user 1 included.
        assertEquals(first, Feeds.rows(again, 10))
        Feeds.fix(30.0, 120.0)
        // User 1 is now far north, so after the reload the list starts at user 2 and ten rows end
        // at user 11.
        ImSessions.waitUntil { again.adapter.data.firstOrNull()?.content?.user?.userName == "u13900612002" }
        assertEquals("u13900612011", Feeds.rows(again, 10).last())
        // The cache is rewritten with the new page, which no longer has user 1.
        assertFalse(again.viewModel.feedUseCase.feedCache.getString("kFeed")!!.contains("u13900612001"))

        // Only verified users, when the app asks for them.
        synchronized(TestServer.server.state) { far[4].realPeopleAuth = true }
        // kRealPeople makes the feed ask for verified users only, and user 5 is the only one
        // verified.
        UserSession.store!!.putBoolean("kRealPeople", true)
        pull(again)
        ImSessions.waitUntil { again.adapter.data.size == 1 }
        assertEquals(listOf("u13900612005"), Feeds.rows(again, 1))
    }

    @Test
    fun refreshKeepsARecentFixAndLocatesAgainAfterFiveMinutes() {
        Feeds.userAt("13900613001", 30.10, 120.0)
        Feeds.userAt("13900613002", 30.20, 120.0)
        Accounts.signIn("13900613000")
        Feeds.notFirstRun()
        Feeds.grant()
        val (_, feed) = Feeds.home()
        Feeds.fix(30.10, 120.0)
        assertEquals(listOf("u13900613001", "u13900613002"), Feeds.rows(feed, 2))

        // A pull right after a location reuses it, so no location callback is waiting.
        pull(feed)
        assertTrue(LocationManager2.pendingCallbacks.isEmpty())
        assertEquals(listOf("u13900613001", "u13900613002"), Feeds.rows(feed, 2))

        // Six minutes later the user is elsewhere: the refresh asks for a new fix first.
        feed.viewModel.lastUpdateTime = System.currentTimeMillis() - 6 * 60_000
        pull(feed)
        assertEquals(1, LocationManager2.pendingCallbacks.size)
        Feeds.fix(30.20, 120.0)
        // The new position at 30.20 puts user 2 first.
        ImSessions.waitUntil { feed.adapter.data.firstOrNull()?.content?.user?.userName == "u13900613002" }
    }

    @Test
    fun refreshWithNobodyLeftAroundEmptiesTheList() {
        val (peer, home, _) = listedWithOnePeer("13900613100", "13900613101")
        val feed = home.supportFragmentManager.fragments.filterIsInstance<FeedFragment>().single()
        val list = feed.requireView().findViewById<RecyclerView>(R.id.recyclerView)

        // The only user around turns location off; a pull finds nobody.
        synchronized(state) { peer.latitude = null; peer.longitude = null }
        pull(feed)
        // Waits for an empty list and for loading to end, so the empty answer has really replaced
        // the row.
        ImSessions.waitUntil { feed.adapter.data.isEmpty() && !feed.viewModel.isLoading }
        // Laid out now, as the next frame would.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 480, 800)
        // The peer's name is gone from the whole screen.
        assertFalse(Screens.texts(home).contains("u13900613101"))
    }

    @Test
    fun refusedLocationShowsThePlaceholderAndAsksAgainAtMostEveryFiveMinutes() {
        Feeds.userAt("13900614001", 30.10, 120.0)
        Accounts.signIn("13900614000")
        // With no notFirstRun or grant, the first-run dialog shows and is declined here.
        val (controller, feed) = Feeds.home()
        val home = controller.get()
        LoginScreens.tap(home, "不需要，直接进入")

        // Declining stores kUserRejectLocation, hides the list and shows the placeholder button
        // along with a permission dialog.
        assertTrue(AppSettings.settings.getBoolean("kUserRejectLocation", false))
        assertEquals(View.GONE, refreshLayout(feed).visibility)
        assertTrue(Screens.texts(home).containsAll(listOf("开启定位", "没有位置权限，平台无法为你找到附近的朋友")))
        // Tapping the dialog's decline closes it while the placeholder stays.
        LoginScreens.tap(home, "我不需要")
        assertFalse(Screens.texts(home).contains("没有位置权限，平台无法为你找到附近的朋友"))

        // Back to the tab within five minutes: no dialog; after five minutes it asks again.
        controller.pause().stop().start().resume()
        ImSessions.idle()
        assertFalse(Screens.texts(home).contains("没有位置权限，平台无法为你找到附近的朋友"))
        // 301 seconds back is just past five minutes, so the next resume asks again.
        feed.lastRequestTime = Date(System.currentTimeMillis() - 301_000)
        controller.pause().stop().start().resume()
        ImSessions.idle()
        assertTrue(Screens.texts(home).contains("没有位置权限，平台无法为你找到附近的朋友"))
        LoginScreens.tap(home, "我不需要")

        // The placeholder's button asks for the permission; granted, the list comes back.
        LoginScreens.tap(home, "开启定位")
        // The button led to a permission request, answered as granted, and then a location
        // arrives.
        Feeds.answerPermission(true)
        Feeds.fix(30.0, 120.0)
        assertEquals(listOf("u13900614001"), Feeds.rows(feed, 1))
        // With permission, the list is visible again and the placeholder is gone.
        assertEquals(View.VISIBLE, refreshLayout(feed).visibility)
        assertFalse(Screens.texts(home).contains("开启定位"))
    }

    @Test
    fun tapOpensTheProfileAndLongPressCopiesTheAccountId() {
        val (peer, _, row) = listedWithOnePeer("13900615000", "13900615001")

        row.performClick()
        // generateSequence stops at the first null, so first() takes the earliest started activity
        // and fails if none was started.
        val next = generateSequence { shadowOf(context).nextStartedActivity }.first()
        assertEquals(ProfileActivity::class.java.name, next.component!!.className)
        // The profile is opened by the peer's id, while the long press copies accountId, a
        // separate field.
        assertEquals(peer.id, next.getStringExtra("userId"))

        row.performLongClick()
        val clip = context.getSystemService(ClipboardManager::class.java).primaryClip!!
        assertEquals(peer.accountId, clip.getItemAt(0).text.toString())
        assertEquals("用户 ID 已复制到剪切板", ImSessions.lastToast())
    }

    @Test
    fun greetingFromARowSendsTheImGreetingAndMarksTheButton() {
        // The IM login runs in afterSignIn, before home is built.
        val (peer, home, row) = listedWithOnePeer("13900616000", "13900616001") { ImSessions.logInCurrent() }
        val button = row.findViewById<TextView>(R.id.btn_user_call)
        assertEquals(home.getString(R.string.call), button.text.toString())

        button.performClick()
        ImSessions.idle()
        // The only message to the peer's IM id is a HittingAttachment greeting.
        assertTrue(ImSessions.messages(peer.imId).single().attachment is HittingAttachment)
        // hitData records the greeted imId, and the button shows the sent text.
        assertTrue(HitEventCache.instance.hitData.optBoolean(peer.imId))
        assertEquals(home.getString(R.string.hi_measage_send), button.text.toString())
        assertEquals(home.getString(R.string.hitting_send_prompt), ImSessions.lastToast())

        // A user greeted once is not greeted again.
        button.performClick()
        ImSessions.idle()
        // Still one message: the second tap sent nothing.
        assertEquals(1, ImSessions.messages(peer.imId).size)
    }

    @Test
    fun greetingThatTheImRefusesShowsTheFailureAndKeepsTheButton() {
        val (peer, home, row) = listedWithOnePeer("13900617000", "13900617001")
        val button = row.findViewById<TextView>(R.id.btn_user_call)

        // Not logged in to the IM: the send fails.
        NimUIKit.logout()
        button.performClick()
        ImSessions.idle()
        assertEquals(home.getString(R.string.hitting_send_fail), ImSessions.lastToast())
        // A failed send leaves the peer out of hitData, so the button keeps its greeting text.
        assertFalse(HitEventCache.instance.hitData.optBoolean(peer.imId))
        assertEquals(home.getString(R.string.call), button.text.toString())
        // If any activity was started next, it must not be a charge screen.
        assertNull(shadowOf(context).nextStartedActivity?.takeIf { it.component?.className?.contains("Charge") == true })
    }

    @Test
    fun repeatedGreetingIsChargedAndWithTooFewCoinsOpensTheChargePopup() {
        // A man's first greeting to a user is free.
        val (peer, home, row) = listedWithOnePeer("13900618000", "13900618001") {
            // Sets the gender to male on the server and blocks until the update returns.
            AccountUseCase().updateProfile(UpdateProfileRequest(gender = Gender.MALE)).blockingFirst()
            ImSessions.logInCurrent()
        }
        row.findViewById<TextView>(R.id.btn_user_call).performClick()
        ImSessions.idle()
        // The first greeting goes out even though the wallet holds no coins yet.
        assertEquals(home.getString(R.string.hi_measage_send), row.findViewById<TextView>(R.id.btn_user_call).text.toString())

        // The next start (the app keeps the greeted users in memory only): greeting him again costs a
        // message's price (10 coins); with none the IM refuses it (20002) and the charge pop-up opens for him.
        HitEventCache.instance.hitData = JSONObject()
        // A new home and new rows are needed so the button is bound from the cleared hitData.
        val (_, feed) = Feeds.home()
        Feeds.rows(feed, 1)
        val button = feed.requireView().findViewById<RecyclerView>(R.id.recyclerView).getChildAt(0).findViewById<TextView>(R.id.btn_user_call)
        // The wallet object is kept so its coins can be set and read later.
        val wallet = synchronized(state) { state.money.wallet(state.accountsByPhone["13900618000"]!!.id) }
        button.performClick()
        ImSessions.idle()
        // The charge pop-up is started with the peer's imId.
        val charge = LoginScreens.nextStarted(ChargePopupActivity::class.java.name)!!
        assertEquals(peer.imId, charge.getStringExtra("imId"))
        val popup = Robolectric.buildActivity(ChargePopupActivity::class.java, charge).setup().get()
        ImSessions.waitUntil { Screens.texts(popup).contains(popup.getString(R.string.charge_pop_title)) }
        // Still one message: the refused greeting is not stored, and the button keeps its greeting
        // text.
        assertEquals(1, ImSessions.messages(peer.imId).size)
        assertFalse(HitEventCache.instance.hitData.optBoolean(peer.imId))
        assertEquals(home.getString(R.string.call), button.text.toString())

        // 15 coins cover one 10-coin greeting, leaving 15 - 10 = 5, which is checked below.
        synchronized(state) { wallet.coins = BigDecimal("15") }
        button.performClick()
        ImSessions.idle()
        // The second greeting is marked as charged.
        assertTrue((ImSessions.messages(peer.imId).last().attachment as HittingAttachment).charged)
        assertEquals(2, ImSessions.messages(peer.imId).size)
        assertEquals(home.getString(R.string.hi_measage_send), button.text.toString())
        assertEquals(BigDecimal("5"), synchronized(state) { wallet.coins })
    }

    @Test
    fun greetingsPastTheDayNumberAreRefusedWithTheTipForOrdinaryOrVipAccounts() {
        // One a day, or two for a VIP, so three peers are enough to pass both limits.
        synchronized(state) { state.greetings.perDay = 1; state.greetings.vipPerDay = 2 }
        (1..3).forEach { Feeds.userAt("1390061900$it", 30.0 + it * 0.01, 120.0) }
        val me = Accounts.signIn("13900619000")
        ImSessions.logInCurrent()
        Feeds.notFirstRun()
        Feeds.grant()
        val (controller, feed) = Feeds.home()
        Feeds.fix(30.0, 120.0)
        val home = controller.get()
        val list = feed.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        /** Taps the greeting button of the [row]th row (laid out again, as the next frame would) and returns the toast. */
        fun greet(row: Int): String? {
            // Reads three rows before each tap so that all three row views are laid out.
            Feeds.rows(feed, 3)
            list.getChildAt(row).findViewById<View>(R.id.btn_user_call).performClick()
            ImSessions.idle()
            return ImSessions.lastToast()
        }

        // Row 0 uses the day's one greeting.
        assertEquals(home.getString(R.string.hitting_send_prompt), greet(0))
        // The day's one greeting is used (20004); a VIP may send two (20006 past them).
        assertEquals(home.getString(R.string.hit_fail_limit_normal), greet(1))
        // As a VIP with one greeting already used, row 1 goes through, and row 2 is the third,
        // refused with the VIP tip.
        synchronized(state) { state.accountsById[me.user.id]!!.vip = true }
        assertEquals(home.getString(R.string.hitting_send_prompt), greet(1))
        assertEquals(home.getString(R.string.hit_fail_limit_vip), greet(2))
    }
}
