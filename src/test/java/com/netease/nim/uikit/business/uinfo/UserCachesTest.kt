package com.netease.nim.uikit.business.uinfo

import apiserver.Affinity
import com.netease.nim.uikit.api.NimUIKit
import com.netease.nim.uikit.api.model.main.OnlineStateChangeObserver
import com.zalmeza.sanaig.Accounts
import com.zalmeza.sanaig.ServerTest
import com.zalmeza.sanaig.TestServer
import com.zalmeza.sanaig.im.ImSessions
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Other users' online states and affinities are fetched from the app's server in pages of 100 ids
 * (at most 500); online changes reach the kit's online-state observers.
 */
@RunWith(RobolectricTestRunner::class)
class UserCachesTest : ServerTest() {
    private fun unknown(prefix: String, n: Int) = (1..n).map { "$prefix$it" }

    @Test
    fun onlineStatesComeInPagesAndReachTheKitsObservers() {
        val late = Accounts.signIn("13900519001").user.id
        val away = Accounts.signIn("13900519002").user.id
        val here = Accounts.signIn("13900519003").user.id
        synchronized(TestServer.server.state) { TestServer.server.state.accountsById[away]!!.lastSeen = 0 }
        val changes = mutableListOf<Set<String>>()
        val observer = OnlineStateChangeObserver { changes.add(it) }
        NimUIKit.getOnlineStateChangeObservable().registerOnlineStateChangeListeners(observer, true)
        val cache = UserOnlineCache.instance
        cache.clearAll()

        // away on the first page, here on the second, late past the 500 asked for.
        cache.buildCache(listOf(away) + unknown("n", 150) + here + unknown("m", 400) + late)
        // One answer per page asked, each told to the observers.
        ImSessions.waitUntil { changes.size == 5 }
        assertEquals(setOf(away, here), changes.flatten().toSet())
        assertFalse(cache.isOnline(away))
        assertTrue(cache.isOnline(here))

        // A second round within a minute asks nothing; the ids past 500 were never asked.
        cache.syncOnline()
        Thread.sleep(300)
        ImSessions.idle()
        assertEquals(5, changes.size)
        assertFalse(cache.isOnline(late))
        NimUIKit.getOnlineStateChangeObservable().registerOnlineStateChangeListeners(observer, false)
    }

    @Test
    fun affinitiesComeInPagesAndTheProfileRefreshesOne() {
        val peer = Accounts.signIn("13900519011").user.id
        val me = Accounts.signIn("13900519012").user.id
        val pair = synchronized(TestServer.server.state) { Affinity.between(TestServer.server.state, me, peer) }
        pair.score = 12.5
        val cache = UserAffinityCache.instance

        cache.buildCache(unknown("a", 120) + peer)
        ImSessions.waitUntil { cache.containAffinity(peer) }
        assertEquals("12.5", cache.getAffinity(peer))
        assertFalse(cache.containAffinity("a1"))
        assertEquals("0", cache.getAffinity("a1"))

        // Opening the profile asks the server again and keeps the new score.
        pair.score = 30.0
        cache.getServerAffinity(peer).blockingFirst()
        // The cache is written after the value is handed on, on the thread that fetched it.
        ImSessions.waitUntil { cache.getAffinity(peer) != "12.5" }
        assertEquals("30", cache.getAffinity(peer))
    }
}
