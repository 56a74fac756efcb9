package com.zalmeza.sanaig.ui.wechat

import com.zalmeza.sanaig.library.model.AffinityInfo
import com.zalmeza.sanaig.library.model.ThresholdStatus
import com.zalmeza.sanaig.ui.main.profile.ProfileActionHandler
import data.DefaultDataProvider
import data.ResponseMapper
import handlers.UnlockErrorHandler
import io.reactivex.rxjava3.internal.operators.observable.ObservableOnErrorNext
import io.reactivex.rxjava3.internal.operators.observable.ObservableEmpty
import io.reactivex.rxjava3.internal.operators.single.SingleResumeNext
import io.reactivex.rxjava3.core.Observable

// kind selects which of the view model's callbacks this instance serves
class UnlockWechatHandler(
    val model: UnLockWechatViewModel,
    val kind: Int
) : io.reactivex.rxjava3.functions.Function<Any, Any>, io.reactivex.rxjava3.functions.Consumer<Any> {

    /**
     * The value is ignored; every call posts the started invite state.
     */
    override fun accept(value: Any) {

        model.inviteState.postValue(UnLockWechatViewModel.InviteViewState(true))

    }

    /**
     * Each branch casts the value, so kind must match the stream this instance is wired to, or a
     * ClassCastException is thrown.
     */
    override fun apply(value: Any): Any = when(kind){
        0 -> {
            val info = value as AffinityInfo

            // Only an established threshold makes the unlock request; any other status posts a
            // failed unlock that carries the selected info.
            if (info.thresholdStatus == ThresholdStatus.ESTABLISHED) {
                val userObservable = model.userUseCase.getUser(info.userId)
                val userId = info.userId
                // Throws ClassCastException if the repository's provider is not a
                // DefaultDataProvider.
                val provider = model.wechatRepository.provider as DefaultDataProvider
                val wechatInfoObservable = SingleResumeNext(
                    provider.api.unlockWechatInfo(userId),
                    androidx.constraintlayout.core.state.OooO0O0_2(23)
                ).toObservable()
                // combine the user with the unlocked wechat info, falling back on error
                ObservableOnErrorNext(
                    Observable.combineLatest(
                        userObservable,
                        wechatInfoObservable,
                        ProfileActionHandler(11, info)
                    ),
                    UnlockErrorHandler(5, model, info)
                )
            } else {

                // 处理不满足解锁条件的情况
                model.unlockState.postValue(UnLockWechatViewModel.UnlockWechatViewState(false, selectAffinityInfo = info))
                ObservableEmpty.INSTANCE
            }
        }
        1 -> {
            val error = value as Throwable
            // Request errors are reported on unlockState, while kinds other than 0, 1 and 3 report
            // theirs on inviteState.
            model.unlockState.postValue(UnLockWechatViewModel.UnlockWechatViewState(false, error))
            ObservableEmpty.INSTANCE
        }
        3 -> {
            // Here the value is the invited user's id, which must be a String.
            val userId = value as String
            val provider = model.wechatRepository.provider as DefaultDataProvider
            val inviteObservable = SingleResumeNext(
                provider.api.sendAffinityInvite(userId),
                ResponseMapper(1)
            ).toObservable()
            // The invite result goes to UnlockWechatStepTwo with the same kind 3.
            ObservableOnErrorNext(inviteObservable, UnlockWechatStepTwo(model, 3))
        }
        else -> {
            val error = value as Throwable
            model.inviteState.postValue(UnLockWechatViewModel.InviteViewState(false, error))
            ObservableEmpty.INSTANCE
        }
    }
}
