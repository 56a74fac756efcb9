package com.netease.nim.uikit.business.session.module.input

import com.lxj.xpopup.interfaces.OnConfirmListener
import com.zalmeza.sanaig.ui.main.profile.edit.AvatarActionHandler
import com.zalmeza.sanaig.ui.main.profile.edit.EditProfileActivity
import com.zalmeza.sanaig.ui.main.profile.edit.ProfileEditViewModel
import com.zalmeza.sanaig.library.model.UserWechatInfo
import com.zalmeza.sanaig.library.network.model.request.WechatInfoRequest
import com.zalmeza.sanaig.ui.wechat.EditWechatViewModel
import com.zalmeza.sanaig.ui.wechat.LoadingErrorHandler
import com.zalmeza.sanaig.usecase.AccountUseCase
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function

/**
 * Small functions and listeners of the app merged into one class, chosen by [code], with the two
 * values its call site captured. 1 runs after the IM login with the friend and message services;
 * what the app reconciled there is not recoverable, so it does nothing. 2 confirms replacing the
 * avatar (the first photo) of a real-people verified user: it picks the new photo. 3 saves the
 * user's WeChat id (POST /v1/affinity/profile/wechat) and keeps it in the session.
 */
@Suppress("UNCHECKED_CAST")
class OooO_2<T : Any, R : Any>(val code: Int, val first: Any?, val second: Any?) : Consumer<T>, OnConfirmListener,
    Function<T, R> {
    override fun apply(t: T): R {
        return when (code) {
            3 -> {
                val model = first as EditWechatViewModel
                val wechat = second as String
                model.userUseCase.api.api.updateWechatProfile(WechatInfoRequest(wechat))
                    .doOnSuccess { AccountUseCase.saveWechatInfo(UserWechatInfo(wechat)) }
                    .toObservable()
                    .onErrorResumeNext(LoadingErrorHandler(model, 0))
            }
            else -> throw IllegalStateException("no function for code $code")
        } as R
    }

    override fun onConfirm() {
        when (code) {
            2 -> AvatarActionHandler.pickReplacementImage(
                first as EditProfileActivity,
                second as ProfileEditViewModel.PhotoImage?
            )
            else -> throw IllegalStateException("no confirm action for code $code")
        }
    }

    override fun accept(t: T) {
        when (code) {
            1 -> Unit
            else -> throw IllegalStateException("no consumer for code $code")
        }
    }
}
