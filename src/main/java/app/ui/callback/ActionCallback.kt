package app.ui.callback

import android.webkit.MimeTypeMap
import app.api.FileRepository
import app.log.AppLogger
import kotlin.Unit
import app.rx.listener.ClickListener2
import io.reactivex.rxjava3.functions.Function
import app.session.RemoteConfig2
import app.session.UserSession
import app.ui.listener.DialogActionListener
import com.netease.nim.uikit.business.uinfo.UserAffinityCache
import com.netease.yunxin.nertc.ui.NERTCVideoCallActivity
import com.zalmeza.sanaig.library.model.AffinityInfo
import com.zalmeza.sanaig.library.model.G2Duration
import com.zalmeza.sanaig.library.model.Gift
import com.zalmeza.sanaig.library.model.HomeTown
import com.zalmeza.sanaig.library.model.User
import com.zalmeza.sanaig.library.model.WalletPlatform
import com.zalmeza.sanaig.ui.income.WithDrawDetailViewModel
import com.zalmeza.sanaig.ui.main.profile.audio.ProfileAudioRecViewModel
import com.zalmeza.sanaig.ui.main.profile.edit.ProfileEditViewModel
import com.zalmeza.sanaig.ui.setting.SettingViewModel
import com.zalmeza.sanaig.ui.setting.HomeTownLocationHandler
import com.zalmeza.sanaig.ui.wechat.EditWechatActivity
import com.zalmeza.sanaig.utils.CityLocations
import io.reactivex.rxjava3.internal.operators.observable.ObservableOnErrorNext
import java.io.File
import kotlin.jvm.internal.Ref
import okhttp3.RequestBody.Companion.asRequestBody

/** Callback whose action, consumer and mapping behaviour is selected by [type]. */
class ActionCallback(
    val type: Int,
    val contextObj: Any?,
    val dataObj: Any?
) : ClickListener2, Function, DialogActionListener {

    /**
     * run ignores type: contextObj must be an EditWechatActivity and dataObj a String.
     */
    override fun run() {
        val activity = contextObj as EditWechatActivity
        val name = dataObj as String
        // When mmkv is null the tip flag is not written, yet the wechat info is still shown.
        UserSession.mmkv?.putBoolean("kShowFemaleWechatInputTip", false)
        activity.viewModel.showWechatInfo(name)
    }

    override fun accept(value: Any?) {
        // accept handles type 0, type 1 and every other value.
        when (type) {
            0 -> {
                val cache = contextObj as UserAffinityCache
                val accountId = dataObj as String
                val info = value as AffinityInfo
                UserAffinityCache.OooO0O0(cache, accountId, info)
            }
            1 -> {
                val activity = contextObj as NERTCVideoCallActivity
                val duration = value as G2Duration
                val gift = dataObj as Gift
                NERTCVideoCallActivity.OooOooo(activity, gift, duration)
            }
            else -> {
                // A BooleanRef lets the flag be set after this callback is built and read only
                // when the result arrives.
                val updateInfoFlag = contextObj as Ref.BooleanRef
                val viewModel = dataObj as ProfileEditViewModel
                val user = value as User
                AppLogger.log("updateUserProfile success")
                if (updateInfoFlag.element) {
                    CityLocations()
                    // Throws if the hometown is null while the flag is set.
                    val cityName = CityLocations.resolveCityName(viewModel.userProfile.getHomeTown()!!)
                    UserSession.recordProfileChange("家乡：$cityName")
                    RemoteConfig2.mmkv?.putString("kRemoteLocation", "")
                }
                // postValue lets this run off the main thread.
                viewModel.pageStateLiveData.postValue(ProfileEditViewModel.EditPageState("保存成功", false, true))
            }
        }
    }

    override fun apply(value: Any): Any {
        // apply handles type 2, type 3 and every other value, so types 0 and 1 fall to the last
        // branch.
        when (type) {
            2 -> {
                val viewModel = contextObj as WithDrawDetailViewModel
                val transcode = dataObj as String
                val data = value as Unit
                // The incoming value is only cast, never used; withdrawal always targets WECHAT
                // with the given transcode.
                return (viewModel.withdrawUseCase.provider as FileRepository)
                    .withdraw(transcode, WalletPlatform.WECHAT)
            }
            3 -> {
                val viewModel = contextObj as ProfileAudioRecViewModel
                val file = dataObj as File
                val file2 = value as File
                // Falls back to "audio/acc" when MimeTypeMap knows no type for the extension.
                val mimeType = MimeTypeMap.getSingleton()
                    .getMimeTypeFromExtension("acc") ?: "audio/acc"
                // The body has no media type of its own; the type is passed separately to
                // uploadFile.
                val body = file.asRequestBody(null)
                return viewModel.accountUseCase.provider.uploadFile(mimeType, body).toObservable()
            }
            else -> {
                val viewModel = contextObj as SettingViewModel
                val homeTown = dataObj as HomeTown
                val api = value as Unit
                // The location is saved with false as the first argument and the given hometown.
                val upstream = viewModel.userUseCase.setUserLocation(false, homeTown)
                return ObservableOnErrorNext(upstream, HomeTownLocationHandler(viewModel, 2))
            }
        }
    }
}
