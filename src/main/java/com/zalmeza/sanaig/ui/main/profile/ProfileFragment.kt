/*
 * Shows the signed-in user's own profile page: avatar, id, phone, name, age and gender, an
 * optional voice signature, and links to coins, income, invites, settings and contact.
 * onViewCreated sets up observers and click handlers once for each view, and onResume reloads the
 * user through ProfileViewModel.fetchUser every time the page returns. When real-name auth is
 * missing, onResume also fetches an auth summary into the view model's authSummary. User data
 * reaches the page through userLiveData, which is observed with an ActivityResultObserver. The
 * fragment is also the OnPlayListener of its own audioPlayer, so playback callbacks drive the
 * audioPlaying flag and the audio icon, and onPause stops any playback.
 */
package com.zalmeza.sanaig.ui.main.profile

import app.analytics.AnalyticsTracker
import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Animatable
import android.media.AudioManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import app.api.CallbackRouter
import app.statusbar.StatusBarUtil
import app.ui.click.ClickHandler
import com.alibaba.android.arouter.launcher.ARouter
import app.click.ClickRouter
import com.zalmeza.sanaig.ui.auth.ActivityResultObserver
import com.zalmeza.sanaig.ui.charge.ResultObserver
import com.zalmeza.sanaig.ui.invite.InviteCallbackDispatcher
import com.zalmeza.sanaig.ui.setting.SettingActivity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import autodispose2.autoDispose
import com.jakewharton.rxbinding4.view.clicks
import com.netease.nimlib.sdk.media.player.AudioPlayer
import com.netease.nimlib.sdk.media.player.OnPlayListener
import com.wuhenzhizao.titlebar.widget.CommonTitleBar
import com.zalmeza.sanaig.R
import com.zalmeza.sanaig.library.model.Gender
import com.zalmeza.sanaig.library.model.ImageSize
import com.zalmeza.sanaig.library.model.User
import com.zalmeza.sanaig.library.utils.ImageLoader
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.rxjava3.schedulers.Schedulers
import app.session.UserSession
import androidx.fragment.app.viewModels

@AndroidEntryPoint
class ProfileFragment : Hilt_ProfileFragment(), OnPlayListener {

    override fun getLayoutId(): Int = R.layout.fragment_profile

    private val logTag = "Profile"

    private val viewModel: ProfileViewModel by viewModels()
    /**
     * Set only through setAudioPlaying from the player callbacks; the audio button reads it to
     * choose between stop and start.
     */
    private var audioPlaying: Boolean = false

    /**
     * When playing, sets icon_audio_3 and starts it if it is Animatable; otherwise shows the still
     * icon_audio_5. The drawable is read after setImageResource so the animation started is the
     * new one. Needs a live view, because requireView throws without one.
     */
    private fun setAudioPlaying(playing: Boolean) {
        audioPlaying = playing
        if (playing) {
            requireView().findViewById<ImageView>(R.id.profile_audio_image).setImageResource(R.drawable.icon_audio_3)
            val drawable = requireView().findViewById<ImageView>(R.id.profile_audio_image).drawable
            if (drawable is Animatable) {
                (drawable as Animatable).start()
            }
        } else {
            requireView().findViewById<ImageView>(R.id.profile_audio_image).setImageResource(R.drawable.icon_audio_5)
        }
    }

    @SuppressLint("SetTextI18n")
    fun bindUser(user: User) {
        user.getAvatarUrl(ImageSize.THUMBNAIL)?.let {
            ImageLoader.loadImage(
                requireContext(),
                R.drawable.default_avatar,
                requireView().findViewById<ImageView>(R.id.user_profile_avatar),
                it
            )
        }
        // The long-click copier cuts this text at the full-width colon, so that separator must
        // stay in the format.
        val id = getString(R.string.app_name) + " ID：" + user.accountId
        requireView().findViewById<TextView>(R.id.user_profile_id).text = id
        requireView().findViewById<TextView>(R.id.user_profile_phone).text = "注册手机号：" + user.phoneNumber
        requireView().findViewById<TextView>(R.id.user_profile_title).text = user.userName
        // Joins age and gender with " · ". Age "25" gives "25 · " plus the gender text, a blank
        // age gives only the gender text, and a null gender leaves "25 · ".
        requireView().findViewById<TextView>(R.id.user_profile_gender).text =
            user.ageDesc.orEmpty().let { if (it.isNullOrBlank()) "" else "$it · " }
                .let { it + (user.gender?.desc ?: "") }

        // The voice block shows only when voiceSign has a non-blank source; otherwise the whole
        // group is hidden.
        if (!user.voiceSign?.source.isNullOrBlank()) {
            requireView().findViewById<TextView>(R.id.profile_audio_btn).text = user.voiceSign!!.lengthStr
            // The tap decides by audioPlaying. That flag turns true only at the first onPlaying
            // callback, and it turns false on completion, interrupt or error.
            requireView().findViewById<TextView>(R.id.profile_audio_btn).setOnClickListener {
                if (audioPlaying) {
                    audioPlayer.stop()
                } else {
                    audioPlayer.setDataSource(user.voiceSign!!.source)
                    audioPlayer.start(AudioManager.STREAM_VOICE_CALL)
                }
            }
            requireView().findViewById<Group>(R.id.profile_audio).visibility = View.VISIBLE
        } else {
            requireView().findViewById<Group>(R.id.profile_audio).visibility = View.GONE
        }
    }

    /**
     * Built on first use with the application context, and this fragment receives its callbacks.
     * Because onPause reads isPlaying, a pause also creates the player even if the button was
     * never tapped.
     */
    val audioPlayer: AudioPlayer by lazy {
        AudioPlayer(
            requireContext().applicationContext,
            null, this
        )
    }

    /**
     * Completion, interrupt and error all reset the flag and the icon the same way.
     */
    override fun onCompletion() {
        setAudioPlaying(false)
    }

    override fun onInterrupt() {
        setAudioPlaying(false)
    }

    override fun onError(error: String?) {
        setAudioPlaying(false)
    }

    /**
     * Nothing to do here; the icon changes on the first playing tick.
     */
    override fun onPrepared() {
    }

    /**
     * Called again and again with the position; the guard keeps each tick from resetting the icon
     * and restarting its animation.
     */
    override fun onPlaying(position: Long) {
        if (!audioPlaying) {
            setAudioPlaying(true)
        }
    }

    /**
     * Keeps the voice from playing on while the page is out of the foreground.
     */
    override fun onPause() {
        super.onPause()
        if (audioPlayer.isPlaying) {
            audioPlayer.stop()
        }
    }

    /**
     * Runs on every return to the page, so the user data, auth summary and visibility rules follow
     * the current session each time.
     */
    override fun onResume() {
        super.onResume()
        viewModel.fetchUser(UserSession.userId)
        if (!UserSession.isRealNameAuthed()) {
            // Fetched on the io scheduler only while real-name auth is missing. postValue hands
            // the result to the main thread for the observer set up in onViewCreated.
            viewModel.userUseCase.fetchAuthSummary()
                .subscribeOn(Schedulers.io())
                .autoDispose(viewModel)
                .subscribe { viewModel.authSummary.postValue(it) }
        }
        StatusBarUtil.clearStatusBarLightMode(requireActivity().window)
        AnalyticsTracker.trackScreen(logTag, "ProfileFragment")
        // The invite-code entry and its divider show only for a female user who has both real-name
        // and real-people auth.
        if (UserSession.isRealNameAuthed() && UserSession.isRealPeopleAuthed() && UserSession.gender == Gender.FEMALE) {
            requireView().findViewById<TextView>(R.id.invite_my_code).visibility = View.VISIBLE
            view?.findViewById<View>(R.id.invite_my_code_line)?.visibility = View.VISIBLE
        } else {
            requireView().findViewById<TextView>(R.id.invite_my_code).visibility = View.GONE
            view?.findViewById<View>(R.id.invite_my_code_line)?.visibility = View.GONE
        }

        // The registered phone line shows only for female session users.
        if (UserSession.gender == Gender.FEMALE) {
            requireView().findViewById<TextView>(R.id.user_profile_phone).visibility = View.VISIBLE
        } else {
            requireView().findViewById<TextView>(R.id.user_profile_phone).visibility = View.GONE
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The first access to userLiveData starts its session subscription. Observers tied to
        // viewLifecycleOwner drop when the view is destroyed.
        viewModel.userLiveData.observe(viewLifecycleOwner, ActivityResultObserver(8, this))
        viewModel.authSummary.observe(viewLifecycleOwner, ResultObserver(4, this))
        // Reads the stored kIsVip flag, which counts as false when the store is null or the key is
        // missing. It is read once per view, not again in onResume.
        if (UserSession.store?.getBoolean("kIsVip", false) == true) {
            requireView().findViewById<ImageView>(R.id.user_vip_bg).visibility = View.VISIBLE
        } else {
            requireView().findViewById<ImageView>(R.id.user_vip_bg).visibility = View.GONE
        }
        requireView().findViewById<CommonTitleBar>(R.id.titleBar).setListener(CallbackRouter<Any, Any>(3))
        requireView().findViewById<ImageView>(R.id.user_profile_avatar).clicks()
            .autoDispose(viewLifeScopeProvider)
            .subscribe {

            }
        requireView().findViewById<TextView>(R.id.my_coin).clicks()
            .autoDispose(viewLifeScopeProvider)
            .subscribe {
                ARouter.getInstance().build("/app/coin/home").navigation()
            }
        requireView().findViewById<TextView>(R.id.my_income).clicks()
            .autoDispose(viewLifeScopeProvider)
            .subscribe(InviteCallbackDispatcher<Unit, Any>(6, this))

        requireView().findViewById<TextView>(R.id.beauty_setting).setOnClickListener {
            // Only a VIP opens the beauty settings; the program holds no open-VIP page for the others.
            if (UserSession.store?.getBoolean("kIsVip", false) == true) {
                com.luck.picture.lib.adapter.OooO00o_2(12, this).onClick(it)
            }
        }
        requireView().findViewById<TextView>(R.id.invite_my_code).setOnClickListener(ClickHandler(2))
        requireView().findViewById<TextView>(R.id.invite_bind_code).setOnClickListener(InviteBindClickListener(0))
        requireView().findViewById<TextView>(R.id.settings).setOnClickListener {
            startActivity(Intent(requireActivity(), SettingActivity::class.java))
        }
        // Copies the id without its prefix: "App ID：12345" becomes "12345". Returning true
        // consumes the long press.
        requireView().findViewById<TextView>(R.id.user_profile_id).setOnLongClickListener {
            val accountTxt = requireView().findViewById<TextView>(R.id.user_profile_id).text.toString().trim()
            val clipboard =
                requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText("accountId",
                accountTxt.substringAfter("："))
            clipboard.setPrimaryClip(clip)
            toastShort("复制成功")
            true
        }
        requireView().findViewById<TextView>(R.id.contact_us).setOnClickListener(ClickRouter(14, this))
        // Not yet verified as a real person: women always, men up to three times
        val shouldShowRealPeoplePopup = when {
            // For men the popup shows while kRealPeoplePopupCount is 0, 1 or 2, and a null store
            // counts as 0. This fragment only reads that count.
            UserSession.isRealPeopleAuthed() -> false
            else -> when (UserSession.gender) {
                Gender.MALE ->
                    (UserSession.store?.getInt("kRealPeoplePopupCount", 0) ?: 0) < 3

                Gender.FEMALE -> true
            }
        }

        if (shouldShowRealPeoplePopup) {
            // Posted on the main looper to run 100 ms later instead of running at once.
            Handler(Looper.getMainLooper()).postDelayed(NavigateRealPeopleTask(0), 100)

        }
    }
}
