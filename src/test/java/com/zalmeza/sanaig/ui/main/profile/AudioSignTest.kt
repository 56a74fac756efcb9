/*
 * Tests the voice-sign recorder opened from the profile editor. open taps the editor's section and
 * builds the recorder activity from the intent that was started. record presses the record button
 * with synthetic touches, writes the given bytes into the recorder's private audioFile field by
 * reflection, advances fake time, checks the shown duration, and releases. One test plays and
 * discards a first take and keeps a second. It checks the stored file and length on the server,
 * the result intent, and the editor after it receives that result. The other test checks that a
 * take with no file stays on screen with a failure toast.
 */
package com.zalmeza.sanaig.ui.main.profile

import android.Manifest
import android.app.Activity
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import com.zalmeza.sanaig.R
import com.zalmeza.sanaig.ServerTest
import com.zalmeza.sanaig.im.ImSessions
import com.zalmeza.sanaig.library.model.VoiceSign
import com.zalmeza.sanaig.ui.main.profile.ProfileScreens.account
import com.zalmeza.sanaig.ui.main.profile.ProfileScreens.started
import com.zalmeza.sanaig.ui.main.profile.ProfileScreens.text
import com.zalmeza.sanaig.ui.main.profile.audio.ProfileAudioRecActivity
import com.zalmeza.sanaig.ui.main.profile.audio.ProfileAudioRecViewModel
import com.zalmeza.sanaig.ui.main.profile.edit.EditProfileActivity
import com.zalmeza.sanaig.utils.ChatPhrases
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.io.File

/** Recording the voice sign from the profile editor (the microphone is Robolectric's media recorder). */
@RunWith(RobolectricTestRunner::class)
class AudioSignTest : ServerTest() {
    /**
     * Returns the intent as well, so the editor can later be handed the recorder's result for it
     * through receiveResult.
     */
    private fun open(editor: EditProfileActivity): Pair<ProfileAudioRecActivity, android.content.Intent> {
        editor.findViewById<View>(R.id.profile_audio_rec_sction).performClick()
        // The editor's tap must have started the recorder, as the last started activity.
        val intent = started().last()
        assertEquals(ProfileAudioRecActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(ProfileAudioRecActivity::class.java, intent).setup().get() to intent
    }

    private fun touch(view: View, action: Int) {
        // The touch is at (0, 0) with zero times, dispatched straight to the view so its touch
        // handling sees the press or release; idle then runs what that posts.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0f, 0f, 0))
        ImSessions.idle()
    }

    /** Holds the record button for [seconds], the microphone giving [sound] (none: nothing was written). */
    private fun record(screen: ProfileAudioRecActivity, seconds: Int, sound: ByteArray?): File {
        val button = screen.findViewById<View>(R.id.button_record)
        touch(button, MotionEvent.ACTION_DOWN)
        assertEquals(ProfileAudioRecViewModel.RecordState.RECORDING, screen.viewModel.uiState.value?.state)
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.rec_recording_group).visibility)
        // The file the recorder writes to (Robolectric's media recorder writes nothing itself).
        val file = screen.audioRecorder.javaClass.getDeclaredField("audioFile").apply { isAccessible = true }.get(screen.audioRecorder) as File
        if (sound != null) file.writeBytes(sound)
        // Advances fake time by seconds × 1000 ms, for example 2 → 2000 ms, after which the
        // duration label must read "2秒".
        ProfileScreens.idleFor(seconds * 1000L)
        assertEquals("${seconds}秒", text(screen.window.decorView, R.id.rec_duration))
        touch(button, MotionEvent.ACTION_UP)
        return file
    }

    @Test
    fun recordedSignIsPlayedUploadedSavedAndShownInTheEditor() {
        val editor = ProfileScreens.editor("13900714201")
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val (screen, intent) = open(editor)
        val sample = screen.findViewById<TextView>(R.id.sample_content)
        // The sample text comes from ChatPhrases.sampleTexts, and after change_sample it is still
        // one of them, which need not be a different one.
        assertTrue(sample.text.toString() in ChatPhrases.sampleTexts)
        screen.findViewById<View>(R.id.change_sample).performClick()
        assertTrue(sample.text.toString() in ChatPhrases.sampleTexts)

        // A first take is played back, paused, and dropped.
        val first = record(screen, 2, byteArrayOf(1))
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.rec_done_group).visibility)
        // Registers a 2000 ms duration for the take's path, so ShadowMediaPlayer has media info
        // for that source and can play it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(first.absolutePath), ShadowMediaPlayer.MediaInfo(2000, 0))
        screen.findViewById<View>(R.id.button_play_pause).performClick()
        // The first click starts playback; the second click pauses it.
        ImSessions.waitUntil { screen.audioPlayer.isPlaying }
        screen.findViewById<View>(R.id.button_play_pause).performClick()
        assertFalse(screen.audioPlayer.isPlaying)
        // Retry hides the done controls and shows the record button again for a new take.
        screen.findViewById<View>(R.id.rec_retry).performClick()
        ImSessions.idle()
        assertEquals(View.GONE, screen.findViewById<View>(R.id.rec_done_group).visibility)
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.button_record).visibility)

        record(screen, 3, byteArrayOf(4, 5, 6))
        screen.findViewById<View>(R.id.rec_done).performClick()
        // Done uploads the take; the screen finishes with RESULT_OK only after that.
        ImSessions.waitUntil { screen.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        val me = account("13900714201")
        synchronized(ProfileScreens.state) {
            // voiceLength is in milliseconds, and the integer division turns 3000 into 3 (any
            // value up to 3999 gives 3).
            assertEquals(3L, me.voiceLength / 1000)
            // The server's stored file holds exactly the bytes written for the second take.
            assertTrue(ProfileScreens.state.files[me.voiceFile]!!.data.contentEquals(byteArrayOf(4, 5, 6)))
        }
        val sign = shadowOf(screen).resultIntent.getParcelableExtra<VoiceSign>("VoiceSign")!!
        // The result's source ends with the server's file id for the voice sign.
        assertTrue(sign.source.endsWith(me.voiceFile))

        // Passes the recorder's result back to the editor, which then shows the 3-second length
        // and hides its tip.
        shadowOf(editor).receiveResult(intent, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
        assertEquals("3秒", text(editor.window.decorView, R.id.profile_audio))
        assertEquals(View.GONE, editor.findViewById<View>(R.id.profile_audio_rec_tip).visibility)
    }

    @Test
    fun aTakeThatCannotBeUploadedSaysSoAndStays() {
        val editor = ProfileScreens.editor("13900714202")
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val (screen, _) = open(editor)
        // The microphone gave nothing: no file to upload.
        record(screen, 1, null).delete()
        screen.findViewById<View>(R.id.rec_done).performClick()
        // Waits for the failure toast; the screen stays open and the account's voiceFile is still
        // null.
        ImSessions.waitUntil { ImSessions.lastToast() == "录音保存失败" }
        assertFalse(screen.isFinishing)
        synchronized(ProfileScreens.state) { assertEquals(null, account("13900714202").voiceFile) }
    }
}
