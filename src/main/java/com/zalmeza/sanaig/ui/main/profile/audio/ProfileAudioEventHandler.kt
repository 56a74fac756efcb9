/*
 * Routes callbacks from several unrelated screens through one class. The constructor's kind
 * selects the branch, and target is cast to whatever object that branch expects, so each kind must
 * be paired with the matching target type or the cast throws ClassCastException. accept handles Rx
 * values for the audio recorder, task, new-user and about screens, and logs the user out for any
 * other kind. onClicked serves the coin home title bar, onConfirm and onCancel serve popup
 * buttons, and onVideoCallback passes each video frame through the beauty engine. No state is kept
 * beyond the two constructor values.
 */
package com.zalmeza.sanaig.ui.main.profile.audio

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.jeremyliao.liveeventbus.LiveEventBus
import com.netease.lava.nertc.sdk.video.NERtcVideoCallback
import com.netease.lava.nertc.sdk.video.NERtcVideoFrame
import com.wuhenzhizao.titlebar.widget.CommonTitleBar
import com.zalmeza.sanaig.R
import com.zalmeza.sanaig.library.network.model.FeedResponse
import com.zalmeza.sanaig.ui.main.task.TaskViewModel
import com.zalmeza.sanaig.ui.main.task.TaskViewState
import com.zalmeza.sanaig.ui.mycoin.MyCoinActivity
import com.zalmeza.sanaig.ui.mycoin.MyCoinHistoryFragment
import com.zalmeza.sanaig.ui.mycoin.MyCoinHomeFragment
import com.zalmeza.sanaig.ui.newuser.NewUserViewModel
import com.zalmeza.sanaig.ui.newuser.NewUserViewState
import com.zalmeza.sanaig.ui.setting.AboutActivity
import com.zalmeza.sanaig.ui.main.profile.faceunity.BeautySettingActivity
import com.zalmeza.sanaig.ui.wechat.ShowStopSingleCertActivity
import StringUtil.AppConfig
import com.lxj.xpopup.interfaces.OnCancelListener
import com.lxj.xpopup.interfaces.OnConfirmListener
import io.reactivex.rxjava3.functions.Consumer
import app.session.RemoteConfig2
import app.session.UserSession

class ProfileAudioEventHandler(
    private val kind: Int,
    private val target: Any
) : Consumer<Any>, CommonTitleBar.OnTitleBarListener, NERtcVideoCallback, OnCancelListener, OnConfirmListener {

    override fun onConfirm() {
        when (kind) {
            // Kind 6 finishes the stop-single page with a slide-out-bottom exit and no enter
            // animation. overridePendingTransition has to follow finish directly to take effect.
            // Every other kind treats target as a no-argument function, runs it and ignores its
            // result.
            6 -> {
                val activity = target as ShowStopSingleCertActivity
                activity.finish()
                activity.overridePendingTransition(0, R.anim.slide_out_bottom)
            }
            else -> (target as Function0<*>).invoke()
        }
    }

    override fun onClicked(v: View?, action: Int, extra: String?) {
        val fragment = target as MyCoinHomeFragment
        // Action 2 closes the screen, action 3 opens the coin history
        if (action != 2) {
            // Any action other than 2 or 3 is ignored. History opens only when the hosting
            // activity is a MyCoinActivity, under the tag MyCoinHistory.
            if (action == 3) {
                val activity = fragment.activity
                if (activity is MyCoinActivity) {
                    activity.showFragment(MyCoinHistoryFragment(), "MyCoinHistory", true)
                }
            }
        } else {
            fragment.activity?.finish()
        }
    }

    override fun accept(resource: Any) {
        when (kind) {
            // Kind 0 ignores the incoming value and marks recording as FAILED with no payload.
            // postValue lets this run off the main thread.
            0 -> {
                val viewModel = target as ProfileAudioRecViewModel
                viewModel.uiState.postValue(
                    ProfileAudioRecViewModel.RecordUiState(
                        ProfileAudioRecViewModel.RecordState.FAILED,
                        null
                    )
                )
            }
            // Kind 1 also ignores the value and posts a TaskViewState built from false.
            1 -> {
                val viewModel = target as TaskViewModel
                viewModel.uiState.postValue(TaskViewState(false))
            }
            3 -> {
                val viewModel = target as NewUserViewModel
                val response = resource as FeedResponse
                // Show at most five feeds
                val list = response.items?.let { if (it.size > 5) it.subList(0, 5) else it }
                viewModel.usersLiveData.postValue(NewUserViewState(items = list))
            }
            4 -> {
                val activity = target as AboutActivity
                val title = activity.getString(R.string.privacy)
                val url = AppConfig.PRIVACY_URL
                // Kind 4 ignores the value and opens the common web route with the privacy URL and
                // the localized privacy title.
                ARouter.getInstance().build("/app/web/common")
                    .withString("url", url)
                    .withString("title", title)
                    .navigation()
            }
            else -> {
                // Log out: clear stored user data and reset local flags
                UserSession.store?.clearAll()
                // Both stores may be null, and the null-checked calls then skip them without
                // error. LogoutEvent is posted last, so listeners run after the session and the
                // three flags are cleared.
                val settings = RemoteConfig2.store
                settings?.putBoolean("kHiddenLocation", false)
                settings?.putBoolean("kUserIsCharge", false)
                settings?.putString("kRemoteLocation", "")
                LiveEventBus.get<String>("LogoutEvent").post("")
            }
        }
    }

    /**
     * As a cancel button the target is the action to run (no caller sets it on the stop-single
     * page any more, whose cancel goes elsewhere).
     */
    override fun onCancel() {
        (target as Function0<*>).invoke()
    }

    /**
     * The processed texture replaces the frame's own. An OES frame is relabelled as RGB so that it
     * is read with the format of the returned texture. The method returns true for every frame.
     */
    override fun onVideoCallback(frame: NERtcVideoFrame): Boolean {
        val activity = target as BeautySettingActivity
        // Initialize the beauty engine on the first frame
        if (activity.beautyEngine.nativeHandle == 0L) {
            activity.beautyEngine.init()
        }
        val textureId = activity.beautyEngine.processTexture(frame.textureId, frame.width, frame.height)
        if (frame.format == NERtcVideoFrame.Format.TEXTURE_OES) {
            frame.format = NERtcVideoFrame.Format.TEXTURE_RGB
        }
        frame.textureId = textureId
        return true
    }
}
