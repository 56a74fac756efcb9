/*
 * Handles user and error results for the profile edit page and builds a friend list request. Type
 * 1 consumes a User: it rebuilds viewModel.images from the album, then posts the user and
 * publishes the images. Any other type consumes a Throwable and posts an error page state. As a
 * function, it fetches the friend list and passes errors to the ProfileActionHandler built with 2.
 */
package com.zalmeza.sanaig.ui.main.profile.edit

import app.api.AppError
import com.zalmeza.sanaig.library.model.User
import com.zalmeza.sanaig.ui.login.ProfileActionHandler
import kotlin.Unit
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function

class UserPhotosHandler(
    private val viewModel: ProfileEditViewModel,
    private val type: Int
) : Function<Any, Any>, Consumer<Any> {
    override fun accept(value: Any) {
        when (type) {
            1 -> {
                value as User
                // Clearing first means a repeated call replaces the list instead of appending to
                // it.
                viewModel.images.clear()
                viewModel.images.addAll(
                    value.album
                        ?.photos
                        ?.mapNotNull {
                            // Each photo uses only its first image, and photos with no images are
                            // dropped. A null album or null photos gives an empty list.
                            it.images.firstOrNull()?.let { src ->
                                ProfileEditViewModel.PhotoImage(
                                    it.id,
                                    src.source
                                )
                            }
                        }.orEmpty()
                )
                // postValue is needed because the init subscription delivers the user on an io
                // thread.
                viewModel.userLiveData.postValue(value)
                viewModel.publishImages()
            }

            else -> {
                value as Throwable
                val msg =
                    when (value) {
                        is AppError.BadRequestError -> "无法匹配到你的老乡"
                        else -> value.message
                    }
                // Posts loading=false and finish=false together with the message.
                viewModel.pageStateLiveData.postValue(
                    ProfileEditViewModel.EditPageState(false, false, msg)
                )
            }
        }
    }

    override fun apply(data: Any): Any {
        // The Unit input is only type-checked and otherwise unused.
        data as Unit
        return io.reactivex.rxjava3.internal.operators.observable.ObservableOnErrorNext(
            viewModel.userUseCase.fetchFriendList(),
            ProfileActionHandler(2)
        )
    }
}
