package com.zalmeza.sanaig.ui.main.profile

import io.reactivex.rxjava3.functions.Consumer

/**
 * Consumer chosen by [code]. 0: the affinity score with the shown user goes to the profile's
 * result state.
 */
class ProfileStateConsumer(val viewModel: ProfileViewModel, val code: Int) : Consumer<Any> {
    override fun accept(value: Any) {
        when (code) {
            0 -> viewModel.resultLiveData.postValue(AffinityState(affinity = value.toString()))
        }
    }
}
