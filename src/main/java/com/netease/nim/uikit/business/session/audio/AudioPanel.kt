/*
 * A hold-to-record audio panel. Pressing the record button asks the listener to start. Dragging
 * above the button switches the hint to a cancel tip, and releasing completes the recording with a
 * cancel flag. The layout is inflated in init, but child lookup and the touch handler only happen
 * in onFinishInflate, so the lateinit views are unusable before that callback. Outside code calls
 * startRecordingAnim and stopRecordingAnim to show or hide the recording group, the circular
 * progress and the elapsed-seconds counter.
 */
package com.netease.nim.uikit.business.session.audio

import android.annotation.SuppressLint
import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.netease.nim.uikit.R
import com.netease.nim.uikit.common.media.imagepicker.camera.CircleProgressView
import com.netease.nim.uikit.impl.NimUIKitImpl

class AudioPanel@JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle)
{
    private lateinit var recordingGroup: View
    private lateinit var buttonRecord: View
    private lateinit var progress: CircleProgressView
    private lateinit var recText: TextView
    private lateinit var recDuration: TextView

    /**
     * Maximum recording time in seconds, read once when the panel is built. It sets both the timer
     * length (times 1000 ms) and the progress maximum.
     */
    private val maxRecDuration = NimUIKitImpl.getOptions().audioRecordMaxTime
    private val millisecond = 1000L

    /**
     * Counts elapsed whole seconds upward. With a 60 s limit, a tick at 45000 ms remaining shows
     * 60 - 45000/1000 = 15秒. onFinish shows the full limit.
     */
    private val time = object : CountDownTimer(maxRecDuration * 1000L, millisecond) {
        override fun onFinish() = recDuration.setText("${maxRecDuration}秒")

        override fun onTick(millisUntilFinished: Long)
        {
            val second = maxRecDuration - millisUntilFinished / millisecond
            recDuration.setText("${second}秒")
        }
    }

    /**
     * With no listener, touches are still consumed but start and complete requests go nowhere.
     */
    var listener: IAudioPanelListener? = null

    init
    {
        // The views are looked up later in onFinishInflate, not here, so the lateinit fields stay
        // unset until then.
        LayoutInflater.from(context).inflate(R.layout.nim_audio_recording_layout, this)
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun bind()
    {
        buttonRecord.setOnTouchListener { _, event ->
            when (event.action)
            {
                MotionEvent.ACTION_DOWN ->
                {
                    listener?.startRecord()
                }

                MotionEvent.ACTION_MOVE ->
                {
                    // y is relative to the button, so a finger more than 20 px above its top edge
                    // shows the cancel tip. Anywhere else restores the normal hint.
                    if (event.y < -20) recText.setText(R.string.recording_cancel_tip)
                    else recText.setText(R.string.recording_cancel)
                }

                MotionEvent.ACTION_UP ->
                {
                    // Passes true when the finger is released in the same above-20-px zone, which
                    // is the same value ACTION_CANCEL sends.
                    listener?.completeRecord(event.y < -20)
                }

                MotionEvent.ACTION_CANCEL ->
                {
                    listener?.completeRecord(true)
                }
            }
            // Returning true consumes every event, so the button keeps receiving MOVE and UP after
            // DOWN.
            true
        }
    }

    private fun setupView()
    {
        // Each !! throws if the inflated layout lacks that id.
        recordingGroup = findViewById(R.id.rec_recording_group)!!
        buttonRecord = findViewById(R.id.button_record)!!
        progress = findViewById(R.id.rec_progress)!!
        recText = findViewById(R.id.rec_text)!!
        recDuration = findViewById(R.id.rec_duration)!!

        progress.setMaxDuration(maxRecDuration)
    }

    override fun onFinishInflate()
    {
        super.onFinishInflate()
        setupView()
        bind()
    }

    fun startRecordingAnim()
    {
        recordingGroup.visibility = VISIBLE
        progress.setIsStart(true)
        time.start()
    }

    fun stopRecordingAnim()
    {
        // Restoring the default label means a cancel tip from the last drag is not shown on the
        // next recording.
        recordingGroup.visibility = GONE
        progress.reset()
        time.cancel()
        recText.setText(R.string.record_audio)
    }
}
