/*
 * Supplies steps of the profile save flow for ProfileEditViewModel. As a consumer, it posts a
 * loading page state. As a function, its type chooses whether to fetch the auth summary or send
 * the profile update.
 */
package com.zalmeza.sanaig.ui.main.profile.edit

import kotlin.Unit
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function

@Suppress("UNCHECKED_CAST")
class ProfileSaveStep<T : Any, R : Any>(
    private val viewModel: ProfileEditViewModel,
    private val type: Int
) : Function<T, R>, Consumer<Any> {
    /**
     * Expects the Disposable handed over at subscription, then posts loading=true, finish=false
     * and no message.
     */
    override fun accept(d: Any) {
        d as io.reactivex.rxjava3.disposables.Disposable
        viewModel.pageStateLiveData.postValue(
            ProfileEditViewModel.EditPageState(true, false, null)
        )
    }

    override fun apply(data: T): R {
        return when (type) {
            0 -> {
                // Type 0 ignores its Unit input.
                data as Unit
                viewModel.userUseCase.fetchAuthSummary()
            }

            else -> {
                // Other types expect a List<String>, such as the one ProfileImageLoader type 1
                // emits, and store it as the avatars before sending the whole shared request.
                data as List<String>
                viewModel.updateRequest.avatars = data
                viewModel.userUseCase.updateProfile(viewModel.updateRequest)
            }
        } as R
    }
}
