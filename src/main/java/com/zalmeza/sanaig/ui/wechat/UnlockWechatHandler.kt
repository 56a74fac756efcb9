package com.zalmeza.sanaig.ui.wechat

import com.zalmeza.sanaig.library.model.AffinityInfo
import com.zalmeza.sanaig.library.model.ThresholdStatus
import com.zalmeza.sanaig.ui.main.profile.ProfileActionHandler
import data.DefaultDataProvider
import data.ResponseMapper
import handlers.UnlockErrorHandler
import io.reactivex.rxjava3.internal.operators.observable.o0OO00O_2
import io.reactivex.rxjava3.internal.operators.observable.o0OOO0o_2
import io.reactivex.rxjava3.internal.operators.single.OooO0o_2
import o00Ooo0o.o0ooOOo_2

// kind selects which of the view model's callbacks this instance serves
class UnlockWechatHandler(
    val model: UnLockWechatViewModel,
    val kind: Int
) : o00OooOO.o000oOoO_2<Any, Any>, o00OooOO.Oooo0_2<Any> {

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
                val wechatInfoObservable = OooO0o_2(
                    provider.api.unlockWechatInfo(userId),
                    androidx.constraintlayout.core.state.OooO0O0_2(23)
                ).OooO0o0()
                // combine the user with the unlocked wechat info, falling back on error
                o0OO00O_2(
                    o0ooOOo_2.OooO0Oo(
                        userObservable,
                        wechatInfoObservable,
                        ProfileActionHandler(11, info)
                    ),
                    UnlockErrorHandler(5, model, info)
                )
            } else {

                // 处理不满足解锁条件的情况
                model.unlockState.postValue(UnLockWechatViewModel.UnlockWechatViewState(false, selectAffinityInfo = info))
                o0OOO0o_2.OooO0oO
            }
        }
        1 -> {
            val error = value as Throwable
            // Request errors are reported on unlockState, while kinds other than 0, 1 and 3 report
            // theirs on inviteState.
            model.unlockState.postValue(UnLockWechatViewModel.UnlockWechatViewState(false, error))
            o0OOO0o_2.OooO0oO
        }
        3 -> {
            // Here the value is the invited user's id, which must be a String.
            val userId = value as String
            val provider = model.wechatRepository.provider as DefaultDataProvider
            val inviteObservable = OooO0o_2(
                provider.api.sendAffinityInvite(userId),
                ResponseMapper(1)
            ).OooO0o0()
            // The invite result goes to UnlockWechatStepTwo with the same kind 3.
            o0OO00O_2(inviteObservable, UnlockWechatStepTwo(model, 3))
        }
        else -> {
            val error = value as Throwable
            model.inviteState.postValue(UnLockWechatViewModel.InviteViewState(false, error))
            o0OOO0o_2.OooO0oO
        }
    }
}
