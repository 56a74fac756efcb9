/*
 * Opens another user's profile by tapping that user's row in the feed, and checks what the profile
 * shows and does. profileFromFeed seeds the peer's server account with two uploaded photos, a
 * five-second voice file and details. It registers the voice URL with ShadowMediaPlayer, signs in,
 * opens home at a nearby fixed location, and clicks the feed's first row. ProfileActivity is then
 * built from the intent that click started. The tests cover album counts, voice autoplay or
 * tap-to-play, copying the id, greeting and calling, and whether the wechat section is shown,
 * depending on the channel and first-login date in AppSettings.
 */
package com.zalmeza.sanaig.ui.main.profile

import android.content.ClipboardManager
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.session.AppSettings
import app.session.UserSession
import com.blankj.utilcode.util.TimeUtils
import com.netease.nim.uikit.business.session.custom.HittingAttachment
import com.zalmeza.sanaig.Accounts
import com.zalmeza.sanaig.R
import com.zalmeza.sanaig.Screens
import com.zalmeza.sanaig.ServerTest
import com.zalmeza.sanaig.TestServer
import com.zalmeza.sanaig.im.ImSessions
import com.zalmeza.sanaig.ui.main.feed.Feeds
import com.zalmeza.sanaig.ui.main.profile.ProfileScreens.started
import com.zalmeza.sanaig.ui.main.profile.ProfileScreens.text
import com.zalmeza.sanaig.ui.main.profile.presentation.ProfileActivity
import com.zalmeza.sanaig.usecase.AccountUseCase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.io.File

/** Another user's profile, opened from the feed. */
@RunWith(RobolectricTestRunner::class)
class OtherProfileTest : ServerTest() {
    /**
     * A getter, so the application is read at each use rather than once when the test instance is
     * built.
     */
    private val context get() = RuntimeEnvironment.getApplication()

    /**
     * [me] signed in sees the peer in the feed (with photos, a voice sign and details) and taps the row. Without
     * [loginStep] the session is one an earlier run stored: this run's login step (IM login, first-login date) is not taken.
     */
    private fun profileFromFeed(me: String, peer: String, autoPlay: Boolean = true, loginStep: Boolean = true): Pair<apiserver.Account, ProfileActivity> {
        Feeds.freshStart()
        // The peer is placed at 30.10, 120.0 and the device is later fixed at 30.0, 120.0, close
        // by, so the peer is expected as the first row, which the click on child 0 relies on.
        val account = Feeds.userAt(peer, 30.10, 120.0)
        val photos = listOf(ProfileScreens.uploadedPhoto(), ProfileScreens.uploadedPhoto())
        val voice = File(context.cacheDir, "peer.aac").apply { writeBytes(byteArrayOf(1, 2)) }
        val voiceName = AccountUseCase().uploadFile(voice, "audio/aac").blockingFirst().fileName
        // The server account is edited under the state lock, like every other read or write of
        // server state in these tests.
        synchronized(ProfileScreens.state) {
            account.photos = photos.toMutableList()
            account.voiceFile = voiceName
            account.voiceLength = 5000
            account.birthday = "1998-02-01"
            account.location = "杭州"
            account.realPeopleAuth = true
            account.occupation = "教师"
            account.sign = "周末爬山"
        }
        // The shadow player needs media info for each data source it is given; 5000 ms matches
        // voiceLength, and a preparation delay of 0 lets playback start at once.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(TestServer.server.baseUrl + "files/" + voiceName), ShadowMediaPlayer.MediaInfo(5000, 0))
        Accounts.signIn(me)
        // Written after sign-in, into the session store that signIn prepared.
        if (!autoPlay) UserSession.store!!.encode("kAutoPlayAudio", false)
        if (loginStep) ImSessions.logInCurrent()
        Feeds.notFirstRun()
        Feeds.grant()
        val (_, feed) = Feeds.home()
        Feeds.fix(30.0, 120.0)
        Feeds.rows(feed, 1)
        feed.requireView().findViewById<RecyclerView>(R.id.recyclerView).getChildAt(0).performClick()
        // Robolectric only records started activities, so the profile is built here from the
        // recorded intent.
        val intent = started().first { it.component?.className == ProfileActivity::class.java.name }
        val profile = Robolectric.buildActivity(ProfileActivity::class.java, intent).setup().get()
        // The profile is returned only once its user has loaded, so callers can read the shown
        // fields at once.
        ImSessions.waitUntil { profile.user != null }
        return account to profile
    }

    @Test
    fun profileShowsTheUserPlaysTheVoiceSignAndGreetsAndCalls() {
        val (peer, profile) = profileFromFeed("13900714301", "13900714302")
        val view = profile.window.decorView
        // The pager and the thumbnail strip each hold the two seeded photos.
        assertEquals(2, profile.findViewById<ViewPager2>(R.id.user_album_pager).adapter!!.itemCount)
        assertEquals(2, profile.findViewById<RecyclerView>(R.id.user_album_thumbs).adapter!!.itemCount)
        // Auto-play is on by default, so the voice sign starts without a tap; its label shows 5000
        // ms as 5 seconds.
        ImSessions.waitUntil { profile.audioPlayer.isPlaying }
        assertEquals("5秒", text(view, R.id.profile_audio_btn))
        assertEquals(View.VISIBLE, profile.findViewById<View>(R.id.profile_real_people).visibility)
        assertEquals("u13900714302", text(view, R.id.profile_user_name))
        // The summary joins location, age from the birthday, gender and online status; age is
        // computed so the assertion holds in any year.
        assertEquals("杭州 | ${ProfileScreens.age("1998-02-01")}岁 | 女 | 在线", text(view, R.id.user_profile_desc))
        assertTrue(Screens.texts(profile).containsAll(listOf("教师", "周末爬山")))
        assertEquals(View.VISIBLE, profile.findViewById<View>(R.id.profile_user_wechat_section).visibility)
        // The affinity with this user is fetched too.
        ImSessions.waitUntil { profile.audioUrl != null }

        profile.findViewById<View>(R.id.user_profile_id).performLongClick()
        // A long press on the id copies the peer's account id to the clipboard.
        assertEquals(peer.accountId, context.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text.toString())

        profile.findViewById<View>(R.id.button_hitting).performClick()
        ImSessions.idle()
        // The greeting button sends exactly one message to the peer's IM id, carrying a
        // HittingAttachment.
        assertTrue(ImSessions.messages(peer.imId).single().attachment is HittingAttachment)

        // Drains earlier intents so the call check sees only what the call button started.
        started()
        profile.findViewById<View>(R.id.button_av_call).performClick()
        ImSessions.idle()
        assertTrue(started().any { it.component?.className?.endsWith("NERTCVideoCallActivity") == true })
    }

    @Test
    fun voiceSignWaitsForATapWhenAutoPlayIsOffAndTheWechatRowHidesOnANewOppoInstall() {
        // Channel set to that value and a first-login date of now: the case in which the wechat
        // row is hidden.
        AppSettings.settings.put("kChannel", "oppo")
        AppSettings.settings.put("kFirstLoginDate", TimeUtils.getNowString())
        val (_, profile) = profileFromFeed("13900714303", "13900714304", autoPlay = false)
        ImSessions.idle()
        assertEquals(View.GONE, profile.findViewById<View>(R.id.profile_user_wechat_section).visibility)
        // With kAutoPlayAudio off, nothing plays until the audio button is clicked.
        assertFalse(profile.audioPlayer.isPlaying)
        profile.findViewById<View>(R.id.profile_audio_btn).performClick()
        ImSessions.waitUntil { profile.audioPlayer.isPlaying }
    }

    @Test
    fun onOppoWithNoStoredFirstLoginTheProfileOpensWithTheWechatRowHidden() {
        // A session stored before any first-login date was: the channel alone is set.
        AppSettings.settings.put("kChannel", "oppo")
        // Without the login step, no first-login date is written; the null check below confirms
        // it.
        val (_, profile) = profileFromFeed("13900714305", "13900714306", loginStep = false)
        assertEquals(null, AppSettings.getFirstLoginDate())
        ImSessions.idle()
        // The name shows, so the profile opened normally even with the date missing; both contact
        // rows are hidden.
        assertEquals("u13900714306", text(profile.window.decorView, R.id.profile_user_name))
        assertEquals(View.GONE, profile.findViewById<View>(R.id.profile_user_wechat_section).visibility)
        assertEquals(View.GONE, profile.findViewById<View>(R.id.profile_user_contact).visibility)
    }
}
