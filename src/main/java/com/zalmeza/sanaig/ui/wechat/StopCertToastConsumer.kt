package com.zalmeza.sanaig.ui.wechat

class StopCertToastConsumer(
    val model: StopSingleCertViewModel,
    val kind: Int
) : o00OooOO.Oooo0_2<Any> {
    /**
     * Posts the in-progress state; value and kind are ignored.
     */
    override fun accept(value: Any) {
        model.success.postValue(
            StopSingleCertViewModel.StopSingleCertViewState(true)
        )
    }
}
