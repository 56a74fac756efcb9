/*
 * Screen for recording a voice sign of at most 60 seconds and playing it back. The activity is the
 * callback for both the recorder and the player, and it turns recorder events into duration and
 * RecordUiState updates on the view model. The observers attached in onCreate render those
 * updates. The recorder is started through audioRecorder.startRecord, for example by the
 * permission callback once access is granted. onRecordStart posts a timer tick on the view model's
 * handler, and onRecordSuccess removes that handler's callbacks and hands the file to the player.
 */
package com.zalmeza.sanaig.ui.main.profile.audio

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import app.click.ClickRouter
import com.alibaba.android.arouter.facade.annotation.Route
import com.netease.nim.uikit.common.media.imagepicker.camera.CircleProgressView
import com.netease.nimlib.sdk.media.player.AudioPlayer
import com.netease.nimlib.sdk.media.player.OnPlayListener
import com.netease.nimlib.sdk.media.record.AudioRecorder
import com.netease.nimlib.sdk.media.record.IAudioRecordCallback
import com.netease.nimlib.sdk.media.record.RecordType
import com.wuhenzhizao.titlebar.widget.CommonTitleBar
import com.zalmeza.sanaig.R
import com.zalmeza.sanaig.ui.auth.ActivityResultObserver
import com.zalmeza.sanaig.ui.auth.DispatchingObserver
import com.zalmeza.sanaig.ui.invite.InviteCallbackDispatcher
import com.zalmeza.sanaig.utils.ChatPhrases
import java.io.File

@Route(path = "/app/user/audio_editor")
class ProfileAudioRecActivity : Hilt_ProfileAudioRecActivity(), IAudioRecordCallback,
    OnPlayListener {

    /**
     * The lookup is lazy and happens on first read, which in onCreate comes after super.onCreate.
     */
    private val titleView: TextView by lazy {
        val customView = (findCachedView(R.id.titleBar) as CommonTitleBar).centerCustomView
        customView.findViewById<TextView>(com.netease.yunxin.nertc.ui.R.id.tv_nav_title) as TextView
    }

    /**
     * The recorder and the progress view share this value, so both reach their limit at the same
     * 60 seconds.
     */
    private val maxDurationSeconds = 60

    val viewModel: ProfileAudioRecViewModel by viewModels()

    /**
     * Lazy, so no recorder exists until first use. It records AAC, stops at maxDurationSeconds and
     * reports to this activity.
     */
    val audioRecorder by lazy {
        AudioRecorder(this, RecordType.AAC, maxDurationSeconds, this)
    }

    /**
     * Its data source is set only in onRecordSuccess, so there is nothing to play before a
     * successful recording.
     */
    val audioPlayer by lazy { AudioPlayer(this, null, this) }

    override fun getLayoutId(): Int = R.layout.activity_profile_audio_record

    // Looks up a view by id, caching the result
    fun findCachedView(id: Int): View? = findCachedViewById(id)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        titleView.text = getString(R.string.user_info_edit_audio)
        val sampleView = findCachedView(R.id.sample_content) as TextView
        val sampleTexts = ChatPhrases.sampleTexts
        // A random index into the list picks one sample text. An empty list would make random()
        // throw NoSuchElementException.
        sampleView.text = sampleTexts[(0 until sampleTexts.size).random()]
        (findCachedView(R.id.rec_progress) as CircleProgressView).setMaxDuration(maxDurationSeconds)
        // Both observers are bound to this activity's lifecycle, so updates posted after
        // destruction are not delivered here.
        viewModel.duration.observe(this, DispatchingObserver(11, this))
        viewModel.uiState.observe(this, ActivityResultObserver(9, this))
        (findCachedView(R.id.titleBar) as CommonTitleBar).setListener(InviteCallbackDispatcher<Any, Any>(7, this))
        (findCachedView(R.id.button_record) as ImageView)
            .setOnTouchListener(com.netease.nim.uikit.business.session.module.input.OooO0O0_2(this, 1))
        (findCachedView(R.id.button_play_pause) as ImageView).setOnClickListener(ClickRouter(15, this))
        (findCachedView(R.id.change_sample) as TextView)
            .setOnClickListener(com.luck.picture.lib.camera.view.OooO_2(5, this))
        (findCachedView(R.id.rec_retry) as ImageView)
            .setOnClickListener(com.luck.picture.lib.OooO_2(13, this))
        (findCachedView(R.id.rec_done) as ImageView)
            .setOnClickListener(com.luck.picture.lib.adapter.OooO00o_2(13, this))
    }

    /**
     * Reading the lazy recorder here creates it if it was never used, only to destroy it.
     */
    override fun onDestroy() {
        super.onDestroy()
        // The recorder and the player are released when the screen is destroyed.
        audioRecorder.destroyAudioRecorder()
        audioPlayer.stop()
    }

    override fun onRecordReady() {
    }

    /**
     * The duration starts at 0, and the first tick runs 1000 ms after recording starts.
     */
    override fun onRecordStart(audioFile: File?, recordType: RecordType?) {
        val model = viewModel
        model.duration.postValue(0)
        // Start the one-second recording timer tick
        model.mainHandler.postDelayed(androidx.camera.core.impl.OooOOO0_2(18, model), 1000L)
        model.uiState.postValue(
            ProfileAudioRecViewModel.RecordUiState(
                ProfileAudioRecViewModel.RecordState.RECORDING,
                null
            )
        )
    }

    /**
     * A null file leaves the screen in INIT with no data source set. Otherwise the file becomes
     * playable and the state is COMPLETED. removeCallbacksAndMessages(null) clears every pending
     * post on that handler, which stops the tick.
     */
    override fun onRecordSuccess(audioFile: File?, audioLength: Long, recordType: RecordType?) {
        audioFile?.let { audioPlayer.setDataSource(it.absolutePath) }
        viewModel.recordFile = audioFile
        viewModel.recordStartMillis = audioLength
        viewModel.uiState.postValue(
            ProfileAudioRecViewModel.RecordUiState(
                if (audioFile != null) {
                    ProfileAudioRecViewModel.RecordState.COMPLETED
                } else {
                    ProfileAudioRecViewModel.RecordState.INIT
                },
                null
            )
        )
        viewModel.mainHandler.removeCallbacksAndMessages(null)
    }

    /**
     * A failed recording and a cancelled one both end in the same reset.
     */
    override fun onRecordFail() {
        viewModel.reset()
    }

    override fun onRecordCancel() {
        viewModel.reset()
    }

    /**
     * Ends the recording once the cap is reached, passing true and the reported max time on to the
     * recorder.
     */
    override fun onRecordReachedMaxTime(maxTime: Int) {
        audioRecorder.handleEndRecord(true, maxTime)
    }

    /**
     * Left empty, since the interface requires these player callbacks.
     */
    override fun onPrepared() {
    }

    override fun onPlaying(curPosition: Long) {
    }

    /**
     * Restores the play icon when playback finishes.
     */
    override fun onCompletion() {
        (findCachedView(R.id.button_play_pause) as ImageView)
            .setImageResource(R.drawable.receiver_icon_play)
    }

    override fun onInterrupt() {
    }

    override fun onError(error: String?) {
    }
}
