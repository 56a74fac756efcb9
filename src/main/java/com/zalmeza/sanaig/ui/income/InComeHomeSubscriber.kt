/*
 * Serves as both consumer and error mapper for the home view model. With caseIndex 0, accept sets
 * loading; with any other index, it posts the value as state.
 */
package com.zalmeza.sanaig.ui.income

class InComeHomeSubscriber(
    private val viewModel: InComeHomeViewModel,
    private val caseIndex: Int
) : io.reactivex.rxjava3.functions.Consumer<Any>, io.reactivex.rxjava3.functions.Function<Any, Any> {
    override fun accept(o: Any) {
        when (caseIndex) {
            0 -> {
                viewModel.loading = true
            }
            else -> {
                val state = o as InComeHomeViewModel.InComeHomeViewState?
                viewModel.state.postValue(state)
            }
        }
    }

    /**
     * The error path ignores caseIndex: it posts a state built from the throwable and returns the
     * empty observable, so the stream finishes without an error.
     */
    override fun apply(o: Any): Any {
        val error = o as Throwable?
        viewModel.state.postValue(
            InComeHomeViewModel.InComeHomeViewState(error)
        )
        return io.reactivex.rxjava3.internal.operators.observable.ObservableEmpty.INSTANCE
    }
}
