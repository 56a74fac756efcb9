/*
 * Posts StopSingleCertViewState(true) for every value it receives, ignoring both the value and
 * kind.
 */
package com.zalmeza.sanaig.ui.wechat

class StopCertToastConsumer(
    val model: StopSingleCertViewModel,
    val kind: Int
) : io.reactivex.rxjava3.functions.Consumer<Any> {
    override fun accept(value: Any) {
        model.success.postValue(
            StopSingleCertViewModel.StopSingleCertViewState(true)
        )
    }
}
