/*
 * Serves several RxJava roles for UnLockWechatViewModel. apply picks a branch by kind, while
 * accept ignores kind and posts InviteViewState(true). Kind 0 maps an AffinityInfo to unlock view
 * states, kind 1 posts an unlock failure, kind 3 sends an affinity invite, and any other kind
 * posts an invite failure. Kinds 1 and 4 return an empty stream, so the outer chain completes
 * rather than erroring. Each result is cast unchecked to R, so callers must pick R to match the
 * branch.
 */
package com.zalmeza.sanaig.ui.wechat

import androidx.constraintlayout.core.state.OooO00o_2
import app.api.AppError
import com.zalmeza.sanaig.library.model.AffinityInfo
import com.zalmeza.sanaig.library.model.ThresholdStatus
import com.zalmeza.sanaig.library.model.User
import com.zalmeza.sanaig.library.model.UserWechatInfo
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.BiFunction

// kind selects which of the view model's callbacks this instance serves
@Suppress("UNCHECKED_CAST")
class UnlockWechatHandler<T : Any, R : Any>(
    val model: UnLockWechatViewModel,
    val kind: Int
) : io.reactivex.rxjava3.functions.Function<T, R>, io.reactivex.rxjava3.functions.Consumer<T> {

    override fun accept(value: T) {

        model.inviteState.postValue(UnLockWechatViewModel.InviteViewState(true))

    }

    override fun apply(value: T): R = when(kind){
        0 -> {
            val info = value as AffinityInfo

            // Only an established threshold makes the unlock request; any other status posts
            // the affinity alone.
            if (info.thresholdStatus == ThresholdStatus.ESTABLISHED) {
                // Both requests use info.userId. combineLatest emits only after each source has
                // emitted once, so one profile and one WeChat info give one state.
                val userObservable = model.userUseCase.fetchUserProfile(info.userId)
                val userId = info.userId
                val wechatInfoObservable = model.wechatRepository.api.getWechatProfile(userId)
                    .onErrorResumeNext(OooO00o_2<Throwable, Single<UserWechatInfo>>(26))
                    .toObservable()
                // combine the user with the unlocked wechat info; an error (no id, affinity too
                // low) comes with the affinity
                Observable.combineLatest(
                    userObservable,
                    wechatInfoObservable,
                    BiFunction { user: User, wechatInfo: UserWechatInfo ->
                        UnLockWechatViewModel.UnlockWechatViewState(affinityInfo = info, user = user, wechatInfo = wechatInfo)
                    }
                ).onErrorResumeNext { e: Throwable ->
                    Observable.just(UnLockWechatViewModel.UnlockWechatViewState(error = AppError.from(e), affinityInfo = info))
                }
            } else {

                // 处理不满足解锁条件的情况
                model.unlockState.postValue(UnLockWechatViewModel.UnlockWechatViewState(false, affinityInfo = info))
                // The state was already posted directly, so the returned stream emits nothing.
                Observable.empty<Any>()
            }
        }
        // The value must be a Throwable, or the cast throws ClassCastException.
        1 -> {
            val error = value as Throwable
            model.unlockState.postValue(UnLockWechatViewModel.UnlockWechatViewState(false, AppError.from(error)))
            Observable.empty<Any>()
        }
        3 -> {
            // Here the value is the invited user's id, which must be a String.
            // POST /v1/affinity/relationship/{userId}/invite
            val userId = value as String
            // Success becomes a sent-invite state. A failed request goes to a kind 4 instance,
            // which posts the error to inviteState and returns empty, so the subscriber sees no
            // error.
            model.wechatRepository.api.inviteAffinity(userId)
                .map { UnLockWechatViewModel.InviteViewState(success = true, isSend = true) }
                .toObservable()
                .onErrorResumeNext(UnlockWechatHandler<Throwable, Observable<UnLockWechatViewModel.InviteViewState>>(model, 4))
        }
        else -> {
            // Kind 4, kind 2 and any other unlisted kind land here; the value must be a Throwable.
            val error = value as Throwable
            model.inviteState.postValue(UnLockWechatViewModel.InviteViewState(false, AppError.from(error)))
            Observable.empty<Any>()
        }
    } as R
}
