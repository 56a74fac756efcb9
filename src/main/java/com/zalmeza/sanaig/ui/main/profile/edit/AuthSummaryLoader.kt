package com.zalmeza.sanaig.ui.main.profile.edit

import app.api.CallbackRouter
import com.zalmeza.sanaig.library.model.AuthSummary
import o00o00Oo.o0OO00O_2
import o00OooOO.Oooo0_2
import o00OooOO.o000oOoO_2

class AuthSummaryLoader(
    private val viewModel: ProfileEditViewModel
) : Oooo0_2<Any>, o000oOoO_2<Any, Any> {
    /**
     * Posts each received summary to authLiveData.
     */
    override fun accept(value: Any) {
        value as AuthSummary
        viewModel.authLiveData.postValue(value)
    }

    /**
     * The input only passes the cast; every call fetches a fresh summary.
     */
    override fun apply(data: Any): Any {
        data as o0OO00O_2
        return io.reactivex.rxjava3.internal.operators.single.OooO0o_2(
            viewModel.userUseCase.yiliaoProvider.service.getAuthSummary(),
            CallbackRouter(4)
        ).OooO0o0()
    }
}
