package com.zalmeza.sanaig.ui.main.profile.edit

import o00o00Oo.o0OO00O_2
import o00OooOO.Oooo0_2
import o00OooOO.o000oOoO_2

class ProfileSaveStep(
    private val viewModel: ProfileEditViewModel,
    private val type: Int
) : o000oOoO_2<Any, Any>, Oooo0_2<Any> {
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
                data as o0OO00O_2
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
