package com.zalmeza.sanaig.ui.main.profile.edit

import kotlin.Unit
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function

class ProfileSaveStep(
    private val viewModel: ProfileEditViewModel,
    private val type: Int
) : Function<Any, Any>, Consumer<Any> {
    /**
     * Puts the page in a loading state with no message before the save result arrives.
     */
    override fun accept(d: Any) {
        d as o00OooO0.o0OoOo0_2
        viewModel.pageStateLiveData.postValue(
            ProfileEditViewModel.EditPageState(true, false, null)
        )
    }

    override fun apply(data: Any): Any {
        return when (type) {
            0 -> {
                data as Unit
                viewModel.userUseCase.fetchAuthSummary()
            }

            else -> {
                data as List<String>
                // The photo list replaces the request's photos before the whole request is sent.
                viewModel.updateRequest.photos = data
                viewModel.userUseCase.updateProfile(viewModel.updateRequest)
            }
        }
    }
}
