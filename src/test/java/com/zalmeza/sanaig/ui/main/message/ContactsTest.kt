/*
 * Drives the contacts screen under Robolectric against the in-process test server and the IM
 * service. Each test signs accounts in, logs the current account into IM, opens the screen on one
 * tab, and checks that tab's list after pulls, taps and long presses. contactsTab builds the
 * activity, selects a tab and finds that tab's page fragment by a tag made from "f" and the index.
 * The row helpers then read that page's RecyclerView, and settle advances the main looper between
 * steps. Server data is changed under a lock on the server's state object, and started activities
 * are read back from the shadow application.
 */
package com.zalmeza.sanaig.ui.main.message

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import apiserver.Affinity
import com.google.android.material.tabs.TabLayout
import com.netease.nim.uikit.business.session.activity.P2PMessageActivity
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.friend.FriendService
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.zalmeza.sanaig.Accounts
import com.zalmeza.sanaig.R
import com.zalmeza.sanaig.Screens
import com.zalmeza.sanaig.ServerTest
import com.zalmeza.sanaig.TestServer
import com.zalmeza.sanaig.im.ImSessions
import com.zalmeza.sanaig.ui.main.message.MessageScreens.chat
import com.zalmeza.sanaig.ui.main.message.MessageScreens.dialogItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The contacts screen's three tabs – affinity contacts from the server,
 * favourites and the IM black list (each added from the chat's menu, removed by a long press), the black list
 * in pages of 100.
 */
@RunWith(RobolectricTestRunner::class)
class ContactsTest : ServerTest() {
    /**
     * The Robolectric application; its shadow records the activities the screen starts, which
     * opened and the profile check read back.
     */
    private val context get() = RuntimeEnvironment.getApplication()

    /**
     * Runs the main looper's tasks for 1.5 s of fake time, so posted UI work and answers delivered
     * to the main thread finish before the next check; taps and tab changes are followed by it.
     */
    private fun settle() = shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(1500))

    /** The contacts screen with the tab at [index] tapped; returns its list. */
    private fun contactsTab(index: Int): Pair<ContactActivity, RecyclerView> {
        // setup() takes the activity through create, start and resume, so its tabs exist before
        // one is selected.
        val screen = Robolectric.buildActivity(ContactActivity::class.java).setup().get()
        settle()
        screen.findViewById<TabLayout>(R.id.tabLayout).getTabAt(index)!!.select()
        settle()
        // The page is looked up by the tag "f" plus the tab index; !! fails the test at once if no
        // such page was attached.
        val page = screen.supportFragmentManager.findFragmentByTag("f$index")!!
        return screen to page.requireView().findViewById(R.id.recyclerView)
    }

    /**
     * Counts the adapter's items rather than the laid-out children, so rows off the screen count
     * too, which the 150-row check relies on.
     */
    private fun RecyclerView.rows(): Int = adapter!!.itemCount

    /**
     * Settles first so the list has bound its rows; findViewHolderForAdapterPosition is null for a
     * position with no bound holder, and !! then fails the test.
     */
    private fun RecyclerView.row(position: Int): View {
        settle()
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    /**
     * Drains started activities in order, skipping any that is not the IM chat, and returns the
     * first chat's account extra; first() throws if no chat was started.
     */
    private fun opened(): String? {
        val intent = generateSequence { shadowOf(context).nextStartedActivity }
            .first { it.component?.className == P2PMessageActivity::class.java.name }
        return intent.getStringExtra(P2PMessageActivity.EXTRA_ACCOUNT)
    }

    @Test
    fun affinityContactsComeFromTheServerRefreshAndOpenTheChat() {
        ImSessions.consent()
        val friend = Accounts.signIn("13900612101")
        val me = Accounts.signIn("13900612102")
        ImSessions.logInCurrent()
        val (screen, list) = contactsTab(0)
        // No affinity exists yet between the two accounts, so the tab starts empty.
        assertEquals(0, list.rows())

        // Sets the pair's affinity score to 3.0 directly on the server, under the state lock; the
        // list shows it only after the refresh that follows.
        synchronized(TestServer.server.state) { Affinity.between(TestServer.server.state, me.user.id, friend.user.id).score = 3.0 }
        screen.supportFragmentManager.findFragmentByTag("f0")!!.requireView()
            .findViewById<SmartRefreshLayout>(R.id.refreshLayout).autoRefresh()
        // waitUntil repeats the block, settling the looper each time, until the refreshed list
        // holds one row.
        ImSessions.waitUntil { settle(); list.rows() == 1 }
        assertTrue(Screens.texts(screen).contains("u13900612101"))

        list.row(0).performClick()
        assertEquals(friend.user.imId, opened())
    }

    @Test
    fun favouritesAddedInTheChatShowRefreshOpenTheChatAndGoOnLongPress() {
        ImSessions.consent()
        val liked = Accounts.signIn("13900612111")
        val later = Accounts.signIn("13900612113")
        val me = Accounts.signIn("13900612112")
        ImSessions.logInCurrent()
        fun favourites() = synchronized(TestServer.server.state) { TestServer.server.state.contacts.favourites[me.user.id]?.toList() }
        // Favouriting from the chat menu writes to the server; the wait polls the server's list,
        // read under its lock, until it holds exactly that account.
        shadowOf(chat(liked)).clickMenuItem(P2PMessageActivity.MENU_FAVOURITE)
        ImSessions.waitUntil { favourites() == listOf(liked.user.id) }

        val (screen, list) = contactsTab(1)
        ImSessions.waitUntil { settle(); list.rows() == 1 }
        list.row(0).performClick()
        assertEquals(liked.user.imId, opened())

        // A favourite added meanwhile shows after a pull, newest first.
        shadowOf(chat(later)).clickMenuItem(P2PMessageActivity.MENU_FAVOURITE)
        // Waits until the server holds both favourites before pulling, so the refresh can see the
        // second one.
        ImSessions.waitUntil { favourites()?.size == 2 }
        screen.supportFragmentManager.findFragmentByTag("f1")!!.requireView()
            .findViewById<SmartRefreshLayout>(R.id.refreshLayout).autoRefresh()
        ImSessions.waitUntil { settle(); list.rows() == 2 }
        // Filtering by the prefix both names share keeps just these two rows; the expected order
        // puts the later favourite first.
        assertEquals(listOf("u13900612113", "u13900612111"), Screens.texts(screen).filter { it.startsWith("u1390061211") })

        // The long press on the top row, the newer favourite, opens the kit's dialog; idle lets it
        // show before dialogItem searches the latest dialog.
        list.row(0).performLongClick()
        ImSessions.idle()
        dialogItem("取消收藏")!!.performClick()
        ImSessions.waitUntil { settle(); list.rows() == 1 }
        // After removing the top row, one row and only the first favourite remain on the server.
        assertEquals(listOf(liked.user.id), favourites())
    }

    @Test
    fun blackListingInTheChatShowsTheAccountOnceAfterPullsAndALongPressTakesItOff() {
        ImSessions.consent()
        val peer = Accounts.signIn("13900612122")
        Accounts.signIn("13900612121")
        ImSessions.logInCurrent()
        shadowOf(chat(peer)).clickMenuItem(P2PMessageActivity.MENU_BLACK_LIST)
        ImSessions.idle()
        assertEquals("已拉黑", ImSessions.lastToast())

        val (screen, list) = contactsTab(2)
        val pull = screen.supportFragmentManager.findFragmentByTag("f2")!!.requireView()
            .findViewById<SmartRefreshLayout>(R.id.refreshLayout)
        // Two pulls in a row; the black-listed name must still appear exactly once, not once per
        // load.
        repeat(2) { pull.autoRefresh(); settle() }
        assertEquals(listOf("u13900612122"), Screens.texts(screen).filter { it.startsWith("u1390061212") })

        list.row(0).performLongClick()
        ImSessions.idle()
        dialogItem("移出黑名单")!!.performClick()
        settle()
        assertEquals("已从黑名单移出", ImSessions.lastToast())
        assertEquals(emptyList<String>(), Screens.texts(screen).filter { it.startsWith("u1390061212") })
        val friends = NIMClient.getService(FriendService::class.java)
        // Removal also takes the account off the IM service's own black list, not just off the
        // screen.
        assertFalse(friends.isInBlackList(peer.user.imId!!))

        // Accounts black-listed on another phone fill two pages of 100; a pull shows each once.
        (1..150).forEach { friends.addToBlackList("blocked$it") }
        pull.autoRefresh()
        settle()
        assertEquals(150, list.rows())

        // A tap opens that user's profile.
        list.row(0).performClick()
        // Row 0 is the first entry added, blocked1, and the profile intent carries it under the
        // "userId" extra.
        val profile = shadowOf(context).nextStartedActivity
        assertEquals("com.zalmeza.sanaig.ui.main.profile.presentation.ProfileActivity", profile.component!!.className)
        assertEquals("blocked1", profile.getStringExtra("userId"))
    }

    @Test
    fun blackListLoadedTwiceInARowListsEachAccountOnceAndTwoQuickRemovalsEmptyIt() {
        ImSessions.consent()
        Accounts.signIn("13900612131")
        ImSessions.logInCurrent()
        val friends = NIMClient.getService(FriendService::class.java)
        listOf("blockedA", "blockedB").forEach { friends.addToBlackList(it) }
        val (screen, list) = contactsTab(2)
        val page = screen.supportFragmentManager.findFragmentByTag("f2") as BlackListFragment

        // A second load starts before the first one's answers arrive (as a pull while the list is still loading does).
        page.loadBlackList()
        page.loadBlackList()
        settle()
        assertEquals(2, list.rows())

        // Both rows are taken off by a long press before either removal is answered.
        val rows = listOf(list.row(0), list.row(1))
        // Each removal is tapped without settling, so neither is answered when the second starts;
        // after settle, both the list and the IM black list must be empty.
        rows.forEach { row ->
            row.performLongClick()
            dialogItem("移出黑名单")!!.performClick()
        }
        settle()
        assertEquals(0, list.rows())
        assertEquals(emptyList<String>(), friends.blackList)
    }
}
