package com.zalmeza.sanaig.ui.main.profile.edit

import app.api.CallbackRouter
import com.zalmeza.sanaig.library.model.AuthSummary
import kotlin.Unit
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function

class AuthSummaryLoader(
    private val viewModel: ProfileEditViewModel
) : Consumer<Any>, Function<Any, Any> {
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
        data as Unit
        return io.reactivex.rxjava3.internal.operators.single.SingleResumeNext(
            viewModel.userUseCase.yiliaoProvider.service.getAuthSummary(),
            CallbackRouter(4)
        ).toObservable()
    }
}
