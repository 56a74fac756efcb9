package com.zalmeza.sanaig.ui.main.feed

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import apiserver.Account
import app.api.RetrofitClient
import app.session.AppSettings
import com.zalmeza.sanaig.Accounts
import com.zalmeza.sanaig.R
import com.zalmeza.sanaig.TestServer
import com.zalmeza.sanaig.im.ImSessions
import com.zalmeza.sanaig.library.model.Gender
import com.zalmeza.sanaig.library.model.SLocation
import com.zalmeza.sanaig.library.network.model.request.HeartBeatRequest
import com.zalmeza.sanaig.library.network.model.request.UpdateProfileRequest
import com.zalmeza.sanaig.ui.main.MainActivity
import com.zalmeza.sanaig.ui.splash.SplashActivity
import com.zalmeza.sanaig.usecase.AccountUseCase
import com.zalmeza.sanaig.usecase.LocationManager2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.util.concurrent.TimeUnit

/** The feed's world for tests: users placed on the map, the device's location fix and permission answer, and home. */
object Feeds {
    private val context get() = RuntimeEnvironment.getApplication()

    /**
     * A fresh process: the presence manager (an object) keeps no fix from an earlier test, and the
     * server forgets earlier tests' positions, so only this test's users are around.
     */
    fun freshStart() {
        // The device's network location is on (the app prefers it when it asks for a fix).
        shadowOf(context.getSystemService(LocationManager::class.java)).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true)
        ImSessions.consent()
        LocationManager2.location = null
        LocationManager2.helperLazy.value.locating = false
        synchronized(LocationManager2.pendingCallbacks) { LocationManager2.pendingCallbacks.clear() }
        synchronized(TestServer.server.state) {
            TestServer.server.state.accountsById.values.forEach { it.latitude = null; it.longitude = null }
        }
    }

    /** Signs [number] in on its own phone, which then reports its position with a heartbeat. */
    fun userAt(number: String, lat: Double, lng: Double, gender: Gender = Gender.FEMALE): Account {
        val info = Accounts.signIn(number)
        if (gender != Gender.FEMALE) {
            AccountUseCase().updateProfile(UpdateProfileRequest(gender = gender)).blockingFirst()
        }
        RetrofitClient.yiliaoApi.sendHeartbeat(HeartBeatRequest(SLocation(lat, lng))).blockingFirst()
        return TestServer.server.state.accountsById[info.user.id]!!
    }

    fun grant() {
        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(LocationManager2.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
    }

    /** Answers the system's permission request that the app started, as the user would. */
    fun answerPermission(granted: Boolean) {
        if (granted) grant()
        val ask = generateSequence { shadowOf(context).nextStartedActivity }
            .first { it.component?.className?.startsWith("com.blankj.") == true }
        val asking = Robolectric.buildActivity(Class.forName(ask.component!!.className).asSubclass(Activity::class.java), ask)
            .setup().get()
        val asked = shadowOf(asking).lastRequestedPermission
        val result = if (granted) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        asking.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(asked.requestedPermissions.size) { result })
        ImSessions.idle()
    }

    /** The device finds itself at lat/lng (Android's location service answers the app's request). */
    fun fix(lat: Double, lng: Double) {
        val manager = context.getSystemService(LocationManager::class.java)
        val location = Location(LocationManager.NETWORK_PROVIDER).apply {
            latitude = lat
            longitude = lng
            time = System.currentTimeMillis()
        }
        ImSessions.waitUntil {
            shadowOf(manager).simulateLocation(location)
            LocationManager2.location?.latitude == lat && LocationManager2.location?.longitude == lng
        }
    }

    /** Launches the program (splash, then home) and returns home with its feed tab. */
    fun home(): Pair<ActivityController<MainActivity>, FeedFragment> {
        Robolectric.buildActivity(SplashActivity::class.java, Intent()).setup()
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)
        return home(shadowOf(context).nextStartedActivity)
    }

    /** Opens home with the [intent] the app started and returns it with its feed tab. */
    fun home(intent: Intent): Pair<ActivityController<MainActivity>, FeedFragment> {
        assertEquals(MainActivity::class.java.name, intent.component!!.className)
        val home = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        ImSessions.idle()
        return home to home.get().supportFragmentManager.fragments.filterIsInstance<FeedFragment>().single()
    }

    fun notFirstRun() = AppSettings.settings.put("kFirstGrantLocation", false)

    /** The names in the list's rows, top first, once the list holds [count] rows. */
    fun rows(feed: FeedFragment, count: Int): List<String> {
        val list = feed.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        ImSessions.waitUntil { feed.adapter.data.size == count && !feed.viewModel.isLoading }
        return feed.adapter.data.map { it.content.user!!.userName!! }.also {
            // The rows on the screen (laid out now, as the next frame would) show the same names in the same order.
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 480, 800)
            val shown = (0 until list.childCount).map { i -> list.getChildAt(i).findViewById<android.widget.TextView>(R.id.tv_name).text.toString() }
            assertTrue(shown.isNotEmpty())
            assertEquals(it.take(shown.size), shown)
        }
    }
}
