/*
 * Checks home's profile tab, opened with ProfileScreens.myTab. That helper signs the number in,
 * runs setup on its server account, pulls the account into the app with an empty profile update,
 * and taps the fourth tab. The tests check the header fields as they change with gender, birthday,
 * the kIsVip flag and the certifications. They also cover voice-sign playback, the refetch when
 * the tab resumes, and the screen each row opens, read from started intents. Last comes the
 * real-people popup, checked after 100 ms of main-looper time.
 */
package com.zalmeza.sanaig.ui.main.profile

import android.content.ClipboardManager
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.session.UserSession
import com.netease.nim.uikit.business.session.activity.P2PMessageActivity
import com.wuhenzhizao.titlebar.widget.CommonTitleBar
import com.zalmeza.sanaig.R
import com.zalmeza.sanaig.ServerTest
import com.zalmeza.sanaig.im.ImSessions
import com.zalmeza.sanaig.ui.main.profile.ProfileScreens.account
import com.zalmeza.sanaig.ui.main.profile.ProfileScreens.started
import com.zalmeza.sanaig.ui.main.profile.ProfileScreens.text
import com.zalmeza.sanaig.usecase.AccountUseCase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.io.File

/** The "我的" tab of home, its rows and the real-people prompt. */
@RunWith(RobolectricTestRunner::class)
class ProfileTabTest : ServerTest() {
    /**
     * A getter, so the application is read at each use.
     */
    private val context get() = RuntimeEnvironment.getApplication()

    @Test
    fun tabShowsTheAccountPlaysItsVoiceSignAndIsRefetchedOnResume() {
        val (controller, tab) = ProfileScreens.myTab("13900714001") {
            birthday = "1996-01-01"
            // Not yet certified, also when the test runs again.
            realNameAuth = false
            realPeopleAuth = false
            // The upload runs inside setup, after signIn, so it is made as this user; its file
            // name becomes the account's voice file.
            val voice = File(context.cacheDir, "v.aac").apply { writeBytes(byteArrayOf(1, 2, 3)) }
            voiceFile = AccountUseCase().uploadFile(voice, "audio/aac").blockingFirst().fileName
            voiceLength = 4000
        }
        val me = account("13900714001")
        val view = tab.requireView()
        assertEquals("Sanaig ID：${me.accountId}", text(view, R.id.user_profile_id))
        assertEquals("注册手机号：13900714001", text(view, R.id.user_profile_phone))
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.user_profile_phone).visibility)
        // Age is computed from the birthday, so the expected text stays right in any year.
        assertEquals("${ProfileScreens.age("1996-01-01")}岁 · 女", text(view, R.id.user_profile_gender))
        // kIsVip is not set for this account, so the VIP background is hidden.
        assertEquals(View.GONE, view.findViewById<View>(R.id.user_vip_bg).visibility)
        // Not certified: the auth summary is fetched, and without both certifications there is no invite-code row.
        assertEquals(View.GONE, view.findViewById<View>(R.id.invite_my_code).visibility)

        view.findViewById<TextView>(R.id.user_profile_id).performLongClick()
        assertEquals(me.accountId, context.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text.toString())
        // The copy also raises a confirmation toast.
        assertEquals("复制成功", ImSessions.lastToast())

        // The voice sign plays from the server's file, and a second tap stops it.
        assertEquals("4秒", text(view, R.id.profile_audio_btn))
        // The shadow player needs media info for the voice sign's URL, taken from the session's
        // user; 4000 ms matches the shown 4 seconds.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(UserSession.userInfo!!.user.voiceSign!!.source), ShadowMediaPlayer.MediaInfo(4000, 0))
        view.findViewById<View>(R.id.profile_audio_btn).performClick()
        ImSessions.waitUntil { tab.audioPlayer.isPlaying }
        view.findViewById<View>(R.id.profile_audio_btn).performClick()
        // Stopping takes effect at once, so no wait is needed here.
        assertFalse(tab.audioPlayer.isPlaying)

        // The tab's first fetch has been answered; meanwhile the account is renamed and certified twice over; back on the tab, it is fetched again.
        ImSessions.waitUntil { ViewModelProvider(tab)[ProfileViewModel::class.java].statusLiveData.value?.user != null }
        synchronized(ProfileScreens.state) {
            me.userName = "小雨"
            me.realNameAuth = true
            me.realPeopleAuth = true
        }
        // Pausing and resuming the activity makes the tab fetch again; both the new name and the
        // invite row, shown once both certifications hold, come from that fetch.
        controller.pause().resume()
        ImSessions.waitUntil { text(view, R.id.user_profile_title) == "小雨" }
        ImSessions.waitUntil { view.findViewById<View>(R.id.invite_my_code).visibility == View.VISIBLE }
    }

    @Test
    fun aManSeesNoPhoneAndAVipSeesTheBackground() {
        // The account is a certified man; this first tab is opened without the VIP flag.
        val (_, tab) = ProfileScreens.myTab("13900714002") {
            gender = "male"
            realNameAuth = true
            realPeopleAuth = true
        }
        UserSession.store!!.encode("kIsVip", true)
        // kIsVip is stored, then the tab is opened again for the same number; only this second tab
        // is checked for the VIP background.
        val (_, again) = ProfileScreens.myTab("13900714002") { gender = "male" }
        assertEquals(View.GONE, tab.requireView().findViewById<View>(R.id.user_profile_phone).visibility)
        assertEquals("男", text(tab.requireView(), R.id.user_profile_gender))
        // Even though both certifications are set, this man's tab keeps the invite row hidden.
        assertEquals(View.GONE, tab.requireView().findViewById<View>(R.id.invite_my_code).visibility)
        assertEquals(View.VISIBLE, again.requireView().findViewById<View>(R.id.user_vip_bg).visibility)
    }

    @Test
    fun eachRowOpensItsScreen() {
        val (_, tab) = ProfileScreens.myTab("13900714003")
        val view = tab.requireView()
        // Drains intents from opening home, so each row's check sees only its own starts.
        started()
        val rows = mapOf(
            R.id.my_coin to "com.zalmeza.sanaig.ui.mycoin.MyCoinActivity",
            R.id.my_income to "com.zalmeza.sanaig.ui.income.InComeActivity",
            R.id.invite_my_code to "com.zalmeza.sanaig.ui.invite.MyInviteCodeActivity",
            R.id.invite_bind_code to "com.zalmeza.sanaig.ui.invite.BindInviteCodeActivity",
            R.id.settings to "com.zalmeza.sanaig.ui.setting.SettingActivity",
            R.id.contact_us to P2PMessageActivity::class.java.name,
        )
        for ((row, screen) in rows) {
            view.findViewById<View>(row).performClick()
            ImSessions.idle()
            // The newest started intent must be the row's screen.
            assertEquals(screen, started().last().component!!.className)
        }
        view.findViewById<CommonTitleBar>(R.id.titleBar).rightTextView.performClick()
        // The loop drained the started list, so the title bar's click must start exactly one
        // activity: the editor.
        assertEquals("com.zalmeza.sanaig.ui.main.profile.edit.EditProfileActivity", started().single().component!!.className)
        // Contact us is a chat with the support account.
        view.findViewById<View>(R.id.contact_us).performClick()
        // Contact us starts a chat whose account extra is the support account.
        assertEquals("support_account", started().single().getStringExtra(P2PMessageActivity.EXTRA_ACCOUNT))
    }

    /**
     * Advances the main looper clock by 100 ms, then checks whether the popup activity was
     * started; this drains the started list.
     */
    private fun prompted(): Boolean {
        ProfileScreens.idleFor(100)
        return started().any { it.component?.className == "com.zalmeza.sanaig.ui.popup.RealPeopleAuthPopupActivity" }
    }

    @Test
    fun aWomanNotCertifiedAsARealPersonIsAskedAfter100Ms() {
        // A default account (a woman, not certified) gets the popup.
        ProfileScreens.myTab("13900714004")
        assertTrue(prompted())
    }

    @Test
    fun aManIsAskedOnlyWhileAskedFewerThanThreeTimes() {
        ProfileScreens.myTab("13900714005") {
            gender = "male"
            // Runs in setup, after signIn, so the session store exists; a stored count of 3 stops
            // the popup for a man.
            UserSession.store!!.encode("kRealPeoplePopupCount", 3)
        }
        assertFalse(prompted())
    }
}
