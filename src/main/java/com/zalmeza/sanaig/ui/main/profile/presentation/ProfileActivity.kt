/*
 * Shows a user's profile and is opened by router path with a userId argument. On create it hides
 * contact sections when remote config says so, wires the title bar and the copy, greeting and
 * video-call actions, and observes the view model's result and status LiveData. Given a userId, it
 * also starts loading the user and their server affinity. The activity listens to its own lazily
 * created AudioPlayer, so playback callbacks switch the voice icon between an animated frame and a
 * static play icon, and pausing the activity stops playback.
 */
package com.zalmeza.sanaig.ui.main.profile.presentation

import android.graphics.drawable.Animatable
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import app.api.ResultRouter
import app.click.ClickRouter
import com.netease.yunxin.nertc.model.UserModel
import com.netease.yunxin.nertc.ui.NERTCVideoCallActivity
import com.zalmeza.sanaig.library.model.AffinityInfo
import com.netease.nim.uikit.business.uinfo.UserAffinityCache
import com.netease.nimlib.sdk.media.player.AudioPlayer
import com.netease.nimlib.sdk.media.player.OnPlayListener
import com.wuhenzhizao.titlebar.widget.CommonTitleBar
import com.zalmeza.sanaig.R
import com.zalmeza.sanaig.library.model.User
import com.zalmeza.sanaig.ui.auth.DispatchingObserver
import com.zalmeza.sanaig.ui.charge.ResultObserver
import com.zalmeza.sanaig.ui.main.profile.CopyIdLongClickListener
import com.zalmeza.sanaig.ui.main.profile.ProfileActionHandler
import com.zalmeza.sanaig.ui.main.profile.ProfileStateConsumer
import com.zalmeza.sanaig.ui.main.profile.ProfileViewModel
import app.session.RemoteConfig2
import io.reactivex.rxjava3.internal.operators.observable.ObservableMap
import mehdi.sakout.fancybuttons.FancyButton
import io.reactivex.rxjava3.schedulers.Schedulers
import autodispose2.AutoDispose

@Route(path = "/app/user/profile")
class ProfileActivity : Hilt_ProfileActivity(), OnPlayListener {
    @JvmField
    @Autowired(name = "userId")
    var userId: String? = null
    /**
     * The video-call button reads this, and while it is null that button does nothing.
     */
    var user: User? = null
    var audioUrl: String? = null
    /**
     * Tracks which icon is shown, so repeated playback callbacks don't reset it.
     */
    private var isAudioPlaying = false
    /**
     * Created on first use, with this activity as the OnPlayListener that receives every playback
     * callback.
     */
    val audioPlayer by lazy {
        AudioPlayer(
            applicationContext,
            null,
            this
        )
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }

    private val viewModel: ProfileViewModel by viewModels()

    /**
     * The drawable is read back after being set, because only the set instance can be started when
     * it is Animatable.
     */
    private fun setAudioPlaying(playing: Boolean) {
        isAudioPlaying = playing
        if (playing) {
            findViewById<ImageView>(R.id.profile_audio_image).setImageResource(R.drawable.audio_playing_frame)
            val drawable = findViewById<ImageView>(R.id.profile_audio_image).drawable
            if (drawable is Animatable) drawable.start()
        } else {
            findViewById<ImageView>(R.id.profile_audio_image).setImageResource(R.drawable.icon_audio_play_3)
        }
    }

    fun toggleAudio() {
        // Only starts or stops playback; the icon follows through the listener callbacks.
        if (audioPlayer.isPlaying()) audioPlayer.stop() else audioPlayer.start(3)
    }


    override fun onPlaying(curPosition: Long) {
        // onPlaying fires repeatedly as playback advances, and the guard keeps each tick from
        // resetting and restarting the animation.
        if (!isAudioPlaying) setAudioPlaying(true)
    }

    override fun onPrepared() {
    }

    override fun onCompletion() {
        setAudioPlaying(false)
    }

    override fun onInterrupt() {
        setAudioPlaying(false)
    }

    override fun onError(error: String?) {
        setAudioPlaying(false)
    }

    override fun onPause() {
        super.onPause()
        // Stops audio so it doesn't keep playing once the activity leaves the foreground.
        if (audioPlayer.isPlaying()) audioPlayer.stop()
    }

    override fun getLayoutId() = R.layout.activity_profile
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Hides both the contact label and the WeChat section together.
        if (RemoteConfig2.shouldHideWechat()) {
            findViewById<TextView>(R.id.profile_user_contact).visibility = View.GONE
            findViewById<LinearLayout>(R.id.profile_user_wechat_section).visibility = View.GONE
        }
        findViewById<CommonTitleBar>(R.id.titleBar).setListener(ProfileActionHandler(2, this))
        // Copies the shown text only when it is non-blank; blank text gives no copy and no toast.
        findViewById<TextView>(R.id.profile_user_wechat).setOnClickListener { v: View ->
            (v as TextView).text?.toString()?.takeIf { it.isNotBlank() }?.let {
                copy(it)
                toastSuccess(R.string.copy_success)
            }
        }
        findViewById<TextView>(R.id.user_profile_id).setOnLongClickListener(
            CopyIdLongClickListener(
                1,
                this
            )
        )
        // The greeting goes out through ClickRouter 16 (IM hitting message) once signed in.
        findViewById<FancyButton>(R.id.button_hitting).setOnClickListener { v: View ->
            ensureLoggedIn { ClickRouter(16, this).onClick(v) }
        }
        // A video call to the shown user's IM account.
        findViewById<FancyButton>(R.id.button_av_call).setOnClickListener { _: View? ->
            ensureLoggedIn {
                // If the user isn't loaded yet or has no IM id, the call is skipped silently.
                user?.imId?.let { imId ->
                    val model = UserModel()
                    model.imAccid = imId
                    NERTCVideoCallActivity.startCallOther(this, model)
                }
            }
        }
        // Both observers use this activity as lifecycle owner, so they get updates only while it
        // is active.
        viewModel.resultLiveData.observe(this, ResultObserver(6, this))
        viewModel.statusLiveData.observe(this, DispatchingObserver(13, this))
        // Without a userId, neither the user nor the affinity is fetched.
        userId?.let {
            viewModel.fetchUser(it)
            // Fetch the user's server-side affinity
            val affinity = UserAffinityCache.instance.getServerAffinity(it).subscribeOn(Schedulers.io())
            ObservableMap(affinity, ResultRouter<AffinityInfo, Any>(15)).to(AutoDispose.autoDisposable(viewModel))
                .subscribe(ProfileStateConsumer(viewModel, 0), ResultRouter<Throwable, Any>(18))
        }
    }
}
