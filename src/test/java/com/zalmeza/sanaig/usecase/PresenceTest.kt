package com.zalmeza.sanaig.usecase

import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import app.session.AppSettings
import app.session.RemoteConfig2
import app.session.UserSession
import com.netease.nim.uikit.business.session.activity.P2PMessageActivity
import com.zalmeza.sanaig.Accounts
import com.zalmeza.sanaig.ServerTest
import com.zalmeza.sanaig.TestServer
import com.zalmeza.sanaig.im.ContactOnlineTest
import com.zalmeza.sanaig.im.ImSessions
import com.zalmeza.sanaig.library.model.Gender
import com.zalmeza.sanaig.library.model.User
import com.zalmeza.sanaig.library.model.UserInfo
import com.zalmeza.sanaig.library.network.model.request.UpdateProfileRequest
import com.zalmeza.sanaig.ui.av.AVPopupActivity
import com.zalmeza.sanaig.ui.login.LoginScreens
import com.zalmeza.sanaig.ui.main.feed.Feeds
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.plugins.RxJavaPlugins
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
import java.util.Date
import java.util.concurrent.TimeUnit

/** The presence poll after login: heartbeat, scenes, the call pop-up with the user the server chose (men only), auth and charge flags. */
@RunWith(RobolectricTestRunner::class)
class PresenceTest : ServerTest() {
    /** RxJava's timers (the poll's 5 s ticks and its random wait) on the main looper, with its clock. */
    private class LooperClock : Scheduler() {
        private val main = AndroidSchedulers.from(Looper.getMainLooper())

        override fun now(unit: TimeUnit) = unit.convert(SystemClock.uptimeMillis(), TimeUnit.MILLISECONDS)

        override fun createWorker(): Worker = object : Worker() {
            val worker = main.createWorker()
            override fun schedule(run: Runnable, delay: Long, unit: TimeUnit): Disposable = worker.schedule(run, delay, unit)
            override fun now(unit: TimeUnit) = this@LooperClock.now(unit)
            override fun dispose() = worker.dispose()
            override fun isDisposed() = worker.isDisposed
        }
    }

    /** A fresh process: the presence manager (an object) has not polled yet. */
    @Before
    fun fresh() {
        ContactOnlineTest.freshProcess()
        Feeds.freshStart()
        LocationManager2.apply {
            lastUploadDate = null; lastLocateDate = null; lastSyncDate = null; lastLaunchDate = null
            shouldLocate = false; initialized = false; isLoading = false; isLocating = false; userLoaded = false
            currentUser = null
        }
        RemoteConfig2.store?.removeValueForKey("kUserIsCharge")
        val clock = LooperClock()
        RxJavaPlugins.setComputationSchedulerHandler { clock }
    }

    @After
    fun realTimers() = RxJavaPlugins.setComputationSchedulerHandler(null)

    private fun account(info: UserInfo) = TestServer.server.state.accountsById[info.user.id]!!

    /**
     * [number] (of [gender], a VIP on the server with [vip]) logs in, IM and all, as the login screens finish it,
     * and the program shows home; the device finds itself, or with [located] false the user has refused the location.
     */
    private fun logIn(number: String, gender: Gender, located: Boolean = true, vip: Boolean = false): UserInfo {
        val info = Accounts.signIn(number)
        AccountUseCase().updateProfile(UpdateProfileRequest(gender = gender)).blockingFirst()
        account(info).vip = vip
        if (located) Feeds.grant() else AppSettings.settings.put("kUserRejectLocation", true)
        ImSessions.logInCurrent()
        Feeds.home()
        if (located) Feeds.fix(31.0, 121.0)
        return info
    }

    /**
     * Lets the poll's clock run up to [seconds] (ticks and waits), the requests they start answered meanwhile, until
     * [done]; then requests still under way (on a busy machine) are answered with the clock standing.
     */
    private fun run(seconds: Int, done: () -> Boolean = { false }): Boolean {
        repeat(seconds) {
            shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)
            Thread.sleep(50)
            if (done()) return true
        }
        val end = System.currentTimeMillis() + 3_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return true
            Thread.sleep(20)
        }
        return false
    }

    @Test
    fun manIsOfferedTheOnlineWomanTheServerChose() {
        val woman = Feeds.userAt("13900001831", 30.0, 120.0)
        val man = logIn("13900001832", Gender.MALE)
        // The heartbeat carries the position, then the app reports its start.
        assertTrue(run(10) { account(man).latitude == 31.0 && account(man).scene == "STARTUP" })

        var popup: Intent? = null
        assertTrue(run(20) { LoginScreens.nextStarted(AVPopupActivity::class.java.name)?.also { popup = it } != null })
        assertEquals(woman.id, popup!!.getParcelableExtra<User>("user")!!.id)
        assertTrue(UserSession.store!!.containsKey("kAuthRealName"))
        assertTrue(RemoteConfig2.store!!.containsKey("kUserIsCharge"))

        // No second heartbeat within 110 s, nor a TIMER scene within 30 s of the start.
        account(man).latitude = null
        run(25)
        assertNull(account(man).latitude)
        assertEquals("STARTUP", account(man).scene)
        // Once the poll's last heartbeat and location refresh lie that far back, the next tick sends both.
        LocationManager2.lastUploadDate = Date(System.currentTimeMillis() - 110_000)
        LocationManager2.lastLocateDate = Date(System.currentTimeMillis() - 90_000)
        assertTrue(run(6) { account(man).latitude == 31.0 && account(man).scene == "TIMER" })
    }

    @Test
    fun theOfferWaitsWhileAChatIsOpen() {
        val woman = Feeds.userAt("13900001835", 30.0, 120.0)
        logIn("13900001836", Gender.MALE, located = false)
        val intent = Intent(RuntimeEnvironment.getApplication(), P2PMessageActivity::class.java)
            .putExtra(P2PMessageActivity.EXTRA_ACCOUNT, "peer_im_9")
        val chat = Robolectric.buildActivity(P2PMessageActivity::class.java, intent).setup()
        assertFalse(run(20) { LoginScreens.nextStarted(AVPopupActivity::class.java.name) != null })

        // Back from the chat, the next tick shows the user the server offered meanwhile.
        chat.pause().stop().destroy()
        var popup: Intent? = null
        assertTrue(run(6) { LoginScreens.nextStarted(AVPopupActivity::class.java.name)?.also { popup = it } != null })
        assertEquals(woman.id, popup!!.getParcelableExtra<User>("user")!!.id)
    }

    @Test
    fun womanWithoutLocationIsOfferedNoOne() {
        Feeds.userAt("13900001833", 30.0, 120.0, Gender.MALE)
        val woman = logIn("13900001834", Gender.FEMALE, located = false, vip = true)
        // Without a position the poll still runs: the VIP flag is stored, the heartbeat and the start are reported.
        assertTrue(run(10) { account(woman).scene == "STARTUP" && UserSession.store!!.getBoolean("kIsVip", false) })
        assertNull(account(woman).latitude)
        assertFalse(run(20) { LoginScreens.nextStarted(AVPopupActivity::class.java.name) != null })
    }
}
