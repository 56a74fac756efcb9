package com.zalmeza.sanaig.ui.setting

import androidx.constraintlayout.core.state.OooO0O0_2
import mappers.ResponseMapper
import io.reactivex.rxjava3.functions.Function

class SettingActionFunction(private val viewModel: SettingViewModel, private val kind: Int) :
    Function {
    /**
     * kind 0 loads the user's location. Every other kind deletes it. Both branches expect a Unit
     * input, so any other resp throws ClassCastException. Each branch hands its observable to
     * LoadingErrorHandler with its own code (0 or 2).
     */
    override fun apply(resp: Any?): Any {
        return when (kind) {
            0 -> {
                resp as Unit
                val location = viewModel.userUseCase.api.dataProvider.getUserLocation()
                val observable =
                    io.reactivex.rxjava3.internal.operators.single.SingleResumeNext(location, ResponseMapper(4))
                        .toObservable()
                io.reactivex.rxjava3.internal.operators.observable.ObservableOnErrorNext(
                    observable,
                    LoadingErrorHandler(viewModel, 0)
                )
            }

            else -> {
                resp as Unit
                val deletion = viewModel.userUseCase.api.dataProvider.deleteUserLocation()
                val observable =
                    io.reactivex.rxjava3.internal.operators.single.SingleResumeNext(deletion, OooO0O0_2(29))
                        .toObservable()
                io.reactivex.rxjava3.internal.operators.observable.ObservableOnErrorNext(
                    observable,
                    LoadingErrorHandler(viewModel, 2)
                )
            }
        }
    }

}
