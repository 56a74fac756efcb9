package app.ui.callback

import android.webkit.MimeTypeMap
import app.session.UserSession
import com.lxj.xpopup.interfaces.OnConfirmListener
import com.netease.yunxin.nertc.ui.NERTCVideoCallActivity
import com.zalmeza.sanaig.library.model.G2Duration
import com.zalmeza.sanaig.library.model.Gift
import com.zalmeza.sanaig.library.model.HomeTown
import com.zalmeza.sanaig.library.model.WalletPlatform
import com.zalmeza.sanaig.ui.income.WithDrawDetailViewModel
import com.zalmeza.sanaig.ui.main.profile.audio.ProfileAudioRecViewModel
import com.zalmeza.sanaig.ui.setting.SettingViewModel
import com.zalmeza.sanaig.ui.setting.HomeTownLocationHandler
import com.zalmeza.sanaig.ui.wechat.EditWechatActivity
import app.session.RemoteConfig2
import com.zalmeza.sanaig.ui.main.profile.edit.ProfileEditViewModel
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import kotlin.jvm.internal.Ref
import logging.ErrorLogger
import io.reactivex.rxjava3.internal.operators.observable.ObservableOnErrorNext
import java.io.File

/** Callback whose confirm action and mapping behaviour is selected by [type]. */
@Suppress("UNCHECKED_CAST")
class ActionCallback(
    val type: Int,
    val contextObj: Any?,
    val dataObj: Any?
) : OnConfirmListener, Function<Any, Observable<Any>>, Consumer<Any> {

    /**
     * Type 1: a call gift was sent (the value is how long the coins now last). Type 4: the profile
     * editor's save went through. A changed hometown drops the remote location; the page closes
     * with a toast.
     */
    override fun accept(value: Any) {
        when (type) {
            1 -> {
                val activity = contextObj as NERTCVideoCallActivity
                val duration = value as G2Duration
                val gift = dataObj as Gift
                NERTCVideoCallActivity.OooOooo(activity, gift, duration)
            }
            4 -> {
                val changeHomeTown = contextObj as Ref.BooleanRef
                val viewModel = dataObj as ProfileEditViewModel
                ErrorLogger.AppLogger.log("updateUserProfile success")
                if (changeHomeTown.element) {
                    RemoteConfig2.store?.putString("kRemoteLocation", "")
                }
                viewModel.pageStateLiveData.postValue(ProfileEditViewModel.EditPageState(false, true, "保存成功"))
            }
            else -> throw IllegalStateException("no consumer for type $type")
        }
    }

    /**
     * onConfirm ignores type: contextObj must be an EditWechatActivity and dataObj a String.
     */
    override fun onConfirm() {
        val activity = contextObj as EditWechatActivity
        val name = dataObj as String
        // When the store is null the tip flag is not written, yet the wechat id is still saved.
        UserSession.store?.putBoolean("kShowFemaleWechatInputTip", false)
        activity.viewModel.saveWechat(name)
    }

    override fun apply(value: Any): Observable<Any> {
        // apply handles type 2, type 3 and every other value.
        when (type) {
            2 -> {
                val viewModel = contextObj as WithDrawDetailViewModel
                val transcode = dataObj as String
                val data = value as Unit
                // The incoming value is only cast, never used; withdrawal always targets WECHAT
                // with the given transcode.
                return viewModel.withdraw(transcode, WalletPlatform.WECHAT) as Observable<Any>
            }
            3 -> {
                val viewModel = contextObj as ProfileAudioRecViewModel
                val file = dataObj as File
                val file2 = value as File
                // Falls back to "audio/aac" when MimeTypeMap knows no type for the extension.
                val mimeType = MimeTypeMap.getSingleton()
                    .getMimeTypeFromExtension("aac") ?: "audio/aac"
                return viewModel.userUseCase.uploadFile(file, mimeType) as Observable<Any>
            }
            else -> {
                val viewModel = contextObj as SettingViewModel
                val homeTown = dataObj as HomeTown
                val api = value as Unit
                // The location is saved with false as the first argument and the given hometown.
                val upstream = viewModel.userUseCase.setUserLocation(false, homeTown)
                return ObservableOnErrorNext(upstream as Observable<Any>, HomeTownLocationHandler(viewModel, 2))
            }
        }
    }
}
