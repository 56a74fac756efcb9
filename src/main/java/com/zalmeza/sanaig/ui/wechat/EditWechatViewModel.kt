/*
 * Holds the editor's state and runs the save and delete streams. The shown handlers each post a
 * fresh EditWechatViewState, so any field a post leaves unset falls back to its default: an error
 * state, for example, carries an empty message and finish false.
 */
package com.zalmeza.sanaig.ui.wechat

import autodispose2.AutoDispose
import androidx.lifecycle.MutableLiveData
import com.zalmeza.sanaig.base.BaseViewModel
import com.zalmeza.sanaig.library.model.UserWechatInfo
import com.zalmeza.sanaig.usecase.AccountUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject

/**
 * 微信信息修改页面
 */
@HiltViewModel
class EditWechatViewModel @Inject constructor(val userUseCase: AccountUseCase) : BaseViewModel() {

    data class EditWechatViewState(
        val error: Throwable? = null,
        val wechatInfo: UserWechatInfo? = null,
        val message: String = "",
        val loading: Boolean = false,
        val finish: Boolean = false,
    )

    /**
     * Written with postValue from worker threads; LiveData keeps only the latest value if several
     * are posted before the main thread delivers one.
     */
    val state = MutableLiveData<EditWechatViewState>()

    fun saveWechat(wechat: String) {
        /**
         * Loading is posted on an io thread, the flatMap step takes the entered text, and a
         * success item reaches SaveResultHandler with index 1, which posts a success message and
         * finish.
         */
        val observable = Observable.just(Unit).subscribeOn(Schedulers.io())
            .doOnNext(WechatRequestHandler(this, 1))
            .flatMap(com.netease.nim.uikit.business.session.module.input.OooO_2<Unit, Observable<Unit>>(3, this, wechat))
        observable.to(AutoDispose.autoDisposable(this)).subscribe(SaveResultHandler(this, 1))
    }

    fun deleteWechat() {
        // There is no subscribeOn here, so subscription starts on the calling thread. A successful
        // request ends in DeleteWechatHandler's finish message.
        val observable = Observable.just(Unit)
            .doOnNext(LoadingErrorHandler(this, 1))
            .flatMap(WechatRequestHandler(this, 2))
        observable.to(AutoDispose.autoDisposable(this)).subscribe(DeleteWechatHandler(this))
    }
}
