package com.zalmeza.sanaig.ui.wechat

import androidx.lifecycle.MutableLiveData
import app.api.FileRepository
import autodispose2.AutoDispose
import com.zalmeza.sanaig.base.BaseViewModel
import com.zalmeza.sanaig.library.model.AffinityInfo
import com.zalmeza.sanaig.library.model.User
import com.zalmeza.sanaig.library.model.UserWechatInfo
import com.zalmeza.sanaig.library.network.model.request.AffinityReplyRequest
import com.zalmeza.sanaig.usecase.AccountUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject

/**
 * Unlocking (exchanging) WeChat ids with a chat peer: the affinity with the peer decides what the
 * screen offers; a man invites the woman, she accepts with an unlock affinity or refuses, and once
 * the affinity is reached the peer's id is shown.
 */
@HiltViewModel
class UnLockWechatViewModel @Inject constructor(
    val userUseCase: AccountUseCase,
    val wechatRepository: FileRepository,
) : BaseViewModel() {

    /**
     * The affinity with the peer and, once unlocked, the peer and their WeChat id. An error that
     * comes with the affinity is one of the unlock itself (no id, affinity too low).
     */
    data class UnlockWechatViewState(
        val loading: Boolean = false,
        val error: Throwable? = null,
        val affinityInfo: AffinityInfo? = null,
        val user: User? = null,
        val wechatInfo: UserWechatInfo? = null,
    )

    /** An invite sent (isSend) or answered. */
    data class InviteViewState(
        val loading: Boolean = false,
        val error: Throwable? = null,
        val success: Boolean = false,
        val isSend: Boolean = false,
    )

    /** Rendered by DispatchingObserver 17. */
    val unlockState = MutableLiveData<UnlockWechatViewState>()

    /** Rendered by ActivityResultObserver 15. */
    val inviteState = MutableLiveData<InviteViewState>()

    /**
     * GET /v1/affinity/relationship/{userId}; when established, also the peer's profile and
     * WeChat id (GET /v1/affinity/profile/{userId}/wechat).
     */
    fun getAuthInfo(userId: String) {
        val observable = Observable.just(userId).subscribeOn(Schedulers.io())
            .doOnNext { unlockState.postValue(UnlockWechatViewState(loading = true)) }
            .flatMap { wechatRepository.fetchUser(it).toObservable() }
            .flatMap(UnlockWechatHandler<AffinityInfo, Observable<UnlockWechatViewState>>(this, 0))
            .onErrorResumeNext(UnlockWechatHandler<Throwable, Observable<UnlockWechatViewState>>(this, 1))
        observable.to(AutoDispose.autoDisposable(this)).subscribe { unlockState.postValue(it) }
    }

    /** A man invites the peer to fill in her WeChat id (POST .../invite). */
    fun askForWechat(userId: String) {
        val observable = Observable.just(userId).subscribeOn(Schedulers.io())
            .doOnNext(UnlockWechatHandler<String, Unit>(this, 2))
            .flatMap(UnlockWechatHandler<String, Observable<InviteViewState>>(this, 3))
        observable.to(AutoDispose.autoDisposable(this)).subscribe { inviteState.postValue(it) }
    }

    /** A woman refuses the invite (POST .../invite/reply, not accepted). */
    fun refuseInvite(userId: String) {
        val observable = Observable.just(userId).subscribeOn(Schedulers.io())
            .doOnNext(UnlockWechatHandler<String, Unit>(this, 2))
            .flatMap { id ->
                wechatRepository.api.replyAffinityInvite(id, AffinityReplyRequest(false, null)).toObservable()
                    .onErrorResumeNext(UnlockWechatHandler<Throwable, Observable<Unit>>(this, 4))
            }
        observable.to(AutoDispose.autoDisposable(this)).subscribe { inviteState.postValue(InviteViewState(success = true)) }
    }

    /** A woman accepts the invite with the unlock affinity she chose (POST .../invite/reply). */
    fun checkAffinity(value: Int, userId: String) {
        val observable = Observable.just(userId).subscribeOn(Schedulers.io())
            .doOnNext(UnlockWechatHandler<String, Unit>(this, 2))
            .flatMap(SpecialAffinityResultHandler<String, Observable<Unit>>(this, value))
        observable.to(AutoDispose.autoDisposable(this)).subscribe { inviteState.postValue(InviteViewState(success = true)) }
    }
}
