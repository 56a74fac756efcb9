package com.luck.picture.lib

import actions.CompletionAction
import api.WalletService
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnCallbackListener
import com.zalmeza.sanaig.library.model.AffinityInfo
import com.zalmeza.sanaig.library.model.HomeTown
import com.zalmeza.sanaig.library.model.WalletPlatform
import com.zalmeza.sanaig.ui.income.WithDrawDetailViewModel
import com.zalmeza.sanaig.ui.main.profile.edit.EditProfileActions
import com.zalmeza.sanaig.ui.main.profile.edit.EditProfileActivity
import com.zalmeza.sanaig.ui.main.profile.edit.ProfileEditViewModel
import com.zalmeza.sanaig.ui.setting.SettingViewModel
import com.zalmeza.sanaig.ui.setting.SettingViewModelCallbacks
import com.zalmeza.sanaig.ui.wechat.EditWechatActivity
import com.zalmeza.sanaig.ui.wechat.UnLockWechatViewModel
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.internal.operators.observable.ObservableOnErrorNext
import io.reactivex.rxjava3.internal.operators.observable.ObservableEmpty
import storage.MmkvHolder

/**
 * 多个回调共用的适配器：由 [kind] 决定执行哪一段逻辑，
 * [target] 为所属的活动或视图模型，[payload] 为捕获的参数。
 */
class Oooo000_2(
    val kind: Int,
    val target: Any?,
    val payload: Any?
) : OnCallbackListener<Any?>, Function<Any?, Any?>, CompletionAction {

    /**
     * OnCallbackListener
     */
    @Suppress("UNCHECKED_CAST")
    override fun onCall(media: Any?) {
        // onCall ignores kind, so target must be a PictureSelectorCameraEmptyActivity and payload
        // a list of LocalMedia, or these casts throw ClassCastException.
        PictureSelectorCameraEmptyActivity.OooOO0o(
            target as PictureSelectorCameraEmptyActivity,
            payload as List<LocalMedia>,
            media as LocalMedia
        )
    }

    /**
     * Function
     */
    override fun apply(input: Any?): Any? = when (kind) {

        // [1] WithDrawDetailViewModel 提现到支付宝
        1 -> {
            // Kind 1 requires a WithDrawDetailViewModel target and a String payload; the platform
            // is always ALIPAY.
            val model = target as WithDrawDetailViewModel
            val itemId = payload as String
            val repository = model.walletRepository
            (repository.api as WalletService).withdraw(itemId, WalletPlatform.ALIPAY)
        }

        // [3] SettingViewModel 更新家乡后的结果映射
        3 -> {
            val model = target as SettingViewModel
            val homeTown = payload as HomeTown
            val source = model.userRepository.updateHomeTown(false, homeTown)
            val mapper = SettingViewModelCallbacks(model, 2)
            ObservableOnErrorNext(source, mapper)
        }

        // UnLockWechatViewModel 解锁失败：发布错误状态并结束
        else -> {
            // Every kind other than 1 and 3 lands here, so input must be a Throwable.
            val model = target as UnLockWechatViewModel
            val affinityInfo = payload as AffinityInfo
            val t = input as Throwable
            // postValue hands the state to the main thread, so this works from any thread.
            model.uiState.postValue(UnLockWechatViewModel.UiState(false, t, affinityInfo = affinityInfo))
            ObservableEmpty.INSTANCE
        }
    }

    /**
     * CompletionAction
     */
    override fun run() {
        when (kind) {
            // [2] EditProfileActivity 提交编辑状态
            2 -> {
                val activity = target as EditProfileActivity
                val state = payload as ProfileEditViewModel.EditState
                EditProfileActions.applyState(activity, state)
            }
            // EditWechatActivity 保存微信号，并不再显示输入提示
            else -> {
                // Every kind other than 2 lands here.
                val activity = target as EditWechatActivity
                val wechat = payload as String
                val mmkv = MmkvHolder.mmkv
                // If mmkv is null, the tip flag stays unchanged but the WeChat ID is still saved.
                mmkv?.putBoolean("kShowFemaleWechatInputTip", false)
                activity.viewModel.saveWechat(wechat)
            }
        }
    }
}
