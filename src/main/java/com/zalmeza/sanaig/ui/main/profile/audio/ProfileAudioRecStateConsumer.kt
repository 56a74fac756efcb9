/*
 * Maps the loading of a saved voice sign into RecordUiState on the audio view model. Mode 0
 * ignores the value and posts LOADING. Any other mode expects a User and posts SUCCESS carrying
 * its voiceSign, so a value of another type throws ClassCastException. postValue lets these calls
 * come from a background thread.
 */
package com.zalmeza.sanaig.ui.main.profile.audio

import com.zalmeza.sanaig.library.model.User
import io.reactivex.rxjava3.functions.Consumer as ValueConsumer

class ProfileAudioRecStateConsumer(
    private val viewModel: ProfileAudioRecViewModel,
    private val mode: Int
) : ValueConsumer<Any> {
    override fun accept(resource: Any) {
        when (mode) {
            // Loading of the saved voice sign has started
            0 -> viewModel.uiState.postValue(
                ProfileAudioRecViewModel.RecordUiState(
                    ProfileAudioRecViewModel.RecordState.LOADING,
                    null
                )
            )
            // The user has been loaded; show the saved voice sign
            else -> {
                val user = resource as User
                viewModel.uiState.postValue(
                    ProfileAudioRecViewModel.RecordUiState(
                        ProfileAudioRecViewModel.RecordState.SUCCESS,
                        user.voiceSign
                    )
                )
            }
        }
    }
}
