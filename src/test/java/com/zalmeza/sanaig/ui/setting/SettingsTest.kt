/*
 * Drives the settings screens end to end under Robolectric against the in-process test server.
 * Each test signs in its own phone number, walks from the splash through home's profile tab into
 * the settings, taps switches and rows, and then checks three things: the session stores, the
 * server's shared state and the next started activity. The helpers share the paused main looper
 * and the application's started-activity queue, so each step either idles the looper or pops the
 * next intent in the order the screens start them. Server state is read under synchronized(state)
 * because the app's worker threads also change it.
 */
package com.zalmeza.sanaig.ui.setting

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import apiserver.Account
import app.session.AppSettings
import app.session.RemoteConfig2
import app.session.UserSession
import com.blankj.utilcode.util.AppUtils
import com.netease.nimlib.sdk.NIMClient
import com.zalmeza.sanaig.Accounts
import com.zalmeza.sanaig.R
import com.zalmeza.sanaig.Screens
import com.zalmeza.sanaig.ServerTest
import com.zalmeza.sanaig.TestServer
import com.zalmeza.sanaig.im.ImSessions
import com.zalmeza.sanaig.library.model.Gender
import com.zalmeza.sanaig.library.model.HomeTown
import com.zalmeza.sanaig.library.network.model.request.UpdateProfileRequest
import com.zalmeza.sanaig.ui.login.LoginActivity
import com.zalmeza.sanaig.ui.main.MainActivity
import com.zalmeza.sanaig.ui.splash.SplashActivity
import com.zalmeza.sanaig.ui.youth.YouthModeActivity
import com.zalmeza.sanaig.usecase.AccountUseCase
import StringUtil.AppConfig
import okhttp3.OkHttpClient
import okhttp3.Request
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
import java.math.BigDecimal
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class SettingsTest : ServerTest() {
    /**
     * A getter rather than a stored value, so it always returns the application of the test that
     * is running.
     */
    private val context get() = RuntimeEnvironment.getApplication()
    /**
     * A getter as well, so callers always lock on and read the server's current state object.
     */
    private val state get() = TestServer.server.state

    /**
     * Runs every task already due on the paused main looper without moving the clock, so tasks
     * delayed into the future stay queued.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Pops one intent from the shadow application's started-activity queue. Each call consumes it,
     * and the result is null when nothing was started.
     */
    private fun next(): Intent? = shadowOf(context).nextStartedActivity

    /**
     * Fails at once if the intent is null, has no component or targets another class. Otherwise
     * setup() creates, starts and resumes the activity, and idle() runs its posted work before the
     * test looks at it.
     */
    private fun <T : Activity> start(type: Class<T>, intent: Intent?): T {
        assertEquals(type.name, intent!!.component!!.className)
        return Robolectric.buildActivity(type, intent).setup().get().also { idle() }
    }

    /** Signs [number] in (a woman) with [hometown] in her profile; returns her account on the server. */
    private fun signedIn(number: String, hometown: HomeTown? = null): Account {
        // The same flag the splash routing tests set before every launch. It is stored before
        // signing in so the splash below routes straight on.
        AppSettings.settings.put("kShowPolicy", true)
        Accounts.signIn(number)
        // blockingFirst waits for the server's answer, so the hometown is stored before the
        // account record is read.
        if (hometown != null) AccountUseCase().updateProfile(UpdateProfileRequest(hometown = hometown)).blockingFirst()
        // Read under the server lock. The !! fails the test if sign-in left no account for the
        // number.
        return synchronized(state) { state.accountsByPhone[number]!! }
    }

    /** The program's start: the splash opens home; the profile tab's settings row opens the settings. */
    private fun settings(): SettingActivity {
        // The splash waits one second before routing, so the clock is advanced by that much and
        // then home's intent is popped.
        Robolectric.buildActivity(SplashActivity::class.java, Intent()).setup()
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)
        val home = start(MainActivity::class.java, next())
        // Switches home to the profile tab by index. The idle lets that tab's views appear before
        // the settings row is looked up by id.
        home.findViewById<ViewGroup>(R.id.tab).getChildAt(MainActivity.TAB_PROFILE).performClick()
        idle()
        home.findViewById<View>(R.id.settings).performClick()
        // On open the settings ask the server for the location override.
        return start(SettingActivity::class.java, next()).also { ImSessions.waitUntil { it.viewModel.uiState.value?.loading == false } }
    }

    /**
     * Presses the title bar's left button and requires the activity to have started finishing.
     */
    private fun tapBack(activity: Activity) {
        activity.findViewById<com.wuhenzhizao.titlebar.widget.CommonTitleBar>(R.id.titleBar).leftImageButton.performClick()
        assertTrue(activity.isFinishing)
    }

    /**
     * Starts the web screen from the intent and checks the URL its WebView last loaded and the
     * text of its title view.
     */
    private fun assertWebRoute(intent: Intent?, url: String, title: String) {
        val web = start(WebCommonActivity::class.java, intent)
        assertEquals(url, shadowOf(web.binding.webView).lastLoadedUrl)
        assertEquals(title, web.titleView.value.text.toString())
    }

    /**
     * The first and third switches start on, and turning them off must write false. The reads
     * default to true, so a key that was never written would fail.
     */
    @Test
    fun switchesStoreTheirSettingsAndRowsOpenTheirScreens() {
        signedIn("13900001501")
        val screen = settings()
        assertTrue(screen.binding.firstSwitch.isChecked)
        screen.binding.firstSwitch.performClick()
        assertFalse(UserSession.store!!.getBoolean("kAutoPlayAudio", true))

        assertTrue(screen.binding.threeSwitch.isChecked)
        screen.binding.threeSwitch.performClick()
        assertFalse(UserSession.isNotificationEnabled())
        // Reads the IM client's private static flag by reflection (hence getBoolean(null)), so the
        // switch is shown to reach the IM SDK and not only the session store.
        assertFalse(NIMClient::class.java.getDeclaredField("notificationEnabled").apply { isAccessible = true }.getBoolean(null))

        // A woman may hide the diamonds shown with messages.
        assertEquals(View.VISIBLE, screen.binding.contentLayout.visibility)
        // The diamond row is visible for a woman, and turning its switch off stores
        // kShowMsgDiamond as false.
        screen.binding.fourSwitch.performClick()
        assertFalse(UserSession.store!!.getBoolean("kShowMsgDiamond", true))

        // Only the started intents are checked here; youth mode and About are not launched.
        screen.binding.labelFourth.performClick()
        assertEquals(YouthModeActivity::class.java.name, next()!!.component!!.className)
        screen.binding.labelFirst.performClick()
        assertEquals(AboutActivity::class.java.name, next()!!.component!!.className)
        tapBack(screen)
    }

    @Test
    fun aManHasNoDiamondSwitchButKeepsTheRows() {
        signedIn("13900001508")
        // The gender changes after sign-in but before the settings open, so the screen is built
        // for a man.
        AccountUseCase().updateProfile(UpdateProfileRequest(gender = Gender.MALE)).blockingFirst()
        val screen = settings()
        // The diamond row's container is gone, yet the labels of the first and third rows are
        // still among the screen's texts.
        assertEquals(View.GONE, screen.binding.contentLayout.visibility)
        assertTrue(Screens.texts(screen).containsAll(listOf(screen.binding.labelFirst.text.toString(), screen.binding.labelThird.text.toString())))
    }

    @Test
    fun hometownSwitchShowsTheHometownAsTheLocationUntilTurnedOff() {
        // Hometown given as city, province and code; the city is the value expected back as the
        // location.
        val account = signedIn("13900001502", HomeTown("广州市", "广东省", "440100"))
        // The hometown not in use yet, also when the test runs again.
        synchronized(state) { state.money.wallet(account.id).roamRegion = null }
        val on = settings()
        // Off at first because the wallet's roamRegion was cleared just before.
        assertFalse(on.binding.secondSwitch.isChecked)
        on.binding.secondSwitch.performClick()
        // The switch's subscriber sets the flag, then the city, on a worker thread.
        ImSessions.waitUntil { UserSession.store!!.getString("kCity", "") == "广州市" }
        // The flag is checked only after the city appears, since the wait above returns once the
        // city is written.
        assertTrue(UserSession.store!!.getBoolean("kUseHomeTownLocation", false))
        // The server's account record now carries the hometown city as its location.
        assertEquals("广州市", synchronized(state) { account.location })

        // Opened again, the settings ask the server and keep the switch on; off goes back to the device location.
        val off = settings()
        // On again because the reopened screen reads the server's override.
        assertTrue(off.binding.secondSwitch.isChecked)
        // Written first, so the wait below can see it cleared. The "x" default tells a missing key
        // apart from a stored empty string: an absent key reads "x", a cleared one reads "".
        RemoteConfig2.store!!.putString("kRemoteLocation", "广州市")
        off.binding.secondSwitch.performClick()
        // The handler clears the flag, the city and the remote location one after another on a worker thread.
        ImSessions.waitUntil { RemoteConfig2.store!!.getString("kRemoteLocation", "x") == "" && !off.binding.secondSwitch.isChecked }
        assertFalse(UserSession.store!!.getBoolean("kUseHomeTownLocation", true))
        assertEquals("", UserSession.store!!.getString("kCity", "x"))
        assertEquals("", RemoteConfig2.store!!.getString("kRemoteLocation", "x"))
        // The server's override is gone too.
        assertNull(synchronized(state) { state.money.wallet(account.id).roamRegion })
    }

    @Test
    fun hometownNotAmongTheKnownCitiesTurnsTheSwitchBackWithATip() {
        // A hometown whose city the client does not list.
        val account = signedIn("13900001503", HomeTown("无名市", "无名省", "990100"))
        val screen = settings()
        screen.binding.secondSwitch.performClick()
        // Lets the click handler's main-thread work run, so the switch can flip back and the tip
        // can show.
        idle()
        assertFalse(screen.binding.secondSwitch.isChecked)
        assertTrue(Screens.texts(screen).contains(screen.getString(R.string.location_choose_limit_tip)))
        // Nothing reached the server's override.
        assertNull(synchronized(state) { state.money.wallet(account.id).roamRegion })
    }

    @Test
    fun aboutShowsTheVersionAndOpensTheAgreementsTheRecordLookupAndCancelling() {
        signedIn("13900001504")
        val settings = settings()
        settings.binding.labelFirst.performClick()
        val about = start(AboutActivity::class.java, next())
        // The version line is the app name and version name joined by one space.
        assertEquals("${AppUtils.getAppName()} ${AppUtils.getAppVersionName()}", about.binding.infoText1.text.toString())

        // The second and third items open the policy and privacy pages under their string titles.
        // The fifth opens the record lookup page with an empty title, and the fourth opens the
        // cancel screen.
        about.binding.infoText2.performClick()
        assertWebRoute(next(), AppConfig.USER_POLICY_URL, about.getString(R.string.policy))
        about.binding.infoText3.performClick()
        assertWebRoute(next(), AppConfig.PRIVACY_URL, about.getString(R.string.privacy))
        about.binding.infoText5.performClick()
        assertWebRoute(next(), "https://beian.miit.gov.cn/#/home", "")
        about.binding.infoText4.performClick()
        assertEquals(LogoutActivity::class.java.name, next()!!.component!!.className)
        tapBack(about)
    }

    /**
     * Must follow signedIn. It goes settings, About, the cancel screen, its logout button and the
     * confirm button of the dialog that button shows. The idle between them lets the dialog appear
     * before its confirm view is looked up. Returns the cancel screen for the caller's checks.
     */
    private fun confirmCancel(): LogoutActivity {
        settings().binding.labelFirst.performClick()
        start(AboutActivity::class.java, next()).binding.infoText4.performClick()
        val screen = start(LogoutActivity::class.java, next())
        screen.findViewById<View>(R.id.btn_logout).performClick()
        idle()
        screen.findViewById<View>(R.id.tv_confirm).performClick()
        return screen
    }

    @Test
    fun cancellingTheAccountClosesItOnTheServerAndReturnsToLogin() {
        val account = signedIn("13900001505")
        // Taken before cancelling, since cancelling removes it from the session.
        val token = UserSession.accessToken
        // Both preset to values that differ from a reset, so the final asserts prove they were
        // reset.
        RemoteConfig2.store!!.putBoolean("kUserIsCharge", true)
        RemoteConfig2.store!!.putString("kRemoteLocation", "广州市")
        confirmCancel()
        var login: Intent? = null
        // Polls started intents until one targets login, dropping any others popped on the way,
        // and keeps the login intent.
        ImSessions.waitUntil { next()?.takeIf { it.component?.className == LoginActivity::class.java.name }?.also { login = it } != null }
        assertTrue(login != null)
        // On the server the wallet is marked cancelled and the old token no longer maps to an
        // account.
        assertTrue(synchronized(state) { state.money.wallet(account.id).cancelled })
        assertFalse(synchronized(state) { state.accountsByToken.containsKey(token) })
        assertFalse(UserSession.store!!.containsKey("kAccessToken"))
        assertFalse(RemoteConfig2.store!!.getBoolean("kUserIsCharge", true))
        assertEquals("", RemoteConfig2.store!!.getString("kRemoteLocation", "x"))
    }

    @Test
    fun cancellingIsRefusedWhileDiamondsAreLeftAndTheRefusalIsShown() {
        val account = signedIn("13900001506")
        // Ten diamonds of gift income left in the wallet should make the server refuse to cancel.
        synchronized(state) { state.money.addIncome(account.id, BigDecimal.TEN, "礼物", "gift") }
        val screen = confirmCancel()
        ImSessions.waitUntil { ImSessions.lastToast() == "你还有未提现的钻石，请先提现后再注销" }
        // After the refusal toast the screen stays open, the wallet is not cancelled and the
        // session keeps its token.
        assertFalse(screen.isFinishing)
        assertFalse(synchronized(state) { state.money.wallet(account.id).cancelled })
        assertTrue(UserSession.store!!.containsKey("kAccessToken"))
    }

    @Test
    fun webPageLoadsTheServersPrivacyPolicyUnderItsTitle() {
        signedIn("13900001507")
        val settings = settings()
        settings.binding.labelSecond.performClick()
        val web = start(WebCommonActivity::class.java, next())
        val url = shadowOf(web.binding.webView).lastLoadedUrl
        assertEquals(AppConfig.PRIVACY_URL, url)
        assertEquals(web.getString(R.string.privacy), web.titleView.value.text.toString())
        // Fetches the loaded URL with a plain OkHttp call and checks the page that comes back has
        // the expected title; body!! fails if the response has no body.
        val page = OkHttpClient().newCall(Request.Builder().url(url).build()).execute().use { it.body!!.string() }
        assertTrue(page.contains("<title>隐私政策</title>"))
        tapBack(web)
    }
}
