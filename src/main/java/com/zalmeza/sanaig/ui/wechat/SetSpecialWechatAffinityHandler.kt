package com.zalmeza.sanaig.ui.wechat

import app.api.CallbackRouter
import app.api.FileRepository
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.internal.operators.observable.ObservableOnErrorNext

/**
 * Acts as both the Consumer that shows the loading state and the Function that builds the combined
 * request for the same user id.
 */
class SetSpecialWechatAffinityHandler(val viewModel: SetSpecialWechatAffinityViewModel) : Function<String, Any>,
    Consumer<String> {
    // Shows the loading state before the request starts
    override fun accept(userId: String) {
        // postValue lets this run off the main thread; LiveData delivers only the latest posted
        // value.
        viewModel.stateLiveData.postValue(SetSpecialWechatAffinityViewModel.ViewState(true))
    }

    // Loads the user's affinity together with the current user
    override fun apply(userId: String): Any {
        // The cast throws ClassCastException if fileRepository holds another type.
        val affinity = (viewModel.repository.fileRepository as FileRepository).fetchUser(userId).toObservable()
        val combined = Observable.combineLatest(
            affinity,
            viewModel.userUseCase.getUser(),
            CallbackRouter(24)
        )
        return ObservableOnErrorNext(combined, SpecialAffinityHandler(viewModel, 1))
    }
}
