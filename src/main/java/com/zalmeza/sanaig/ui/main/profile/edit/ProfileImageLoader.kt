/*
 * Builds the photo upload stream for a profile save, and also posts UserWechatInfo values to the
 * view model. Type 1 applied to Unit iterates viewModel.images and maps each photo through a
 * nested type 2 loader using eager concatenation. It then emits one list of the resulting strings
 * in the original photo order. Type 2 uploads a photo that has no id, using its url as a file path
 * with a MIME type taken from the extension. A photo that already has an id just passes that id
 * through.
 */
package com.zalmeza.sanaig.ui.main.profile.edit

import io.reactivex.rxjava3.internal.functions.ObjectHelper
import android.webkit.MimeTypeMap
import app.api.CallbackRouter
import com.zalmeza.sanaig.library.model.UserWechatInfo
import com.zalmeza.sanaig.library.network.model.UploadResponse
import io.reactivex.rxjava3.core.Observable
import kotlin.Unit
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import java.io.File
import java.util.Objects

@Suppress("UNCHECKED_CAST")
class ProfileImageLoader<T : Any, R : Any>(
    private val viewModel: ProfileEditViewModel,
    private val type: Int
) : Consumer<Any>, Function<T, R> {
    /**
     * Behaves the same for every type; a value that is not a UserWechatInfo throws
     * ClassCastException.
     */
    override fun accept(value: Any) {
        value as UserWechatInfo
        viewModel.wechatInfoLiveData.postValue(value)
    }

    override fun apply(data: T): R {
        return when (type) {
            1 -> {
                data as Unit
                val images = viewModel.images
                Objects.requireNonNull(images, "source is null")
                // The iteration happens at subscription, so it sees the list as it is at that
                // moment.
                val source = io.reactivex.rxjava3.internal.operators.observable.ObservableFromIterable(images)
                val bufferSize = Observable.bufferSize()
                // These checks repeat RxJava's own argument validation. The constants used here
                // always pass.
                ObjectHelper.verifyPositive(Int.MAX_VALUE, "maxConcurrency")
                ObjectHelper.verifyPositive(bufferSize, "bufferSize")
                // Uploads each image in order, then collects the results into one list
                val uploads = io.reactivex.rxjava3.internal.operators.observable.ObservableConcatMapEager(
                    source,
                    ProfileImageLoader<ProfileEditViewModel.PhotoImage, Observable<String>>(viewModel, 2),
                    io.reactivex.rxjava3.internal.util.ErrorMode.IMMEDIATE,
                    Int.MAX_VALUE,
                    bufferSize
                )
                ObjectHelper.verifyPositive(16, "capacityHint")
                // toList emits once, after every upload completes. With IMMEDIATE error mode, the
                // first failed upload ends the stream with that error. An empty images list yields
                // an empty list.
                uploads.toList().toObservable()
            }

            else -> {
                data as ProfileEditViewModel.PhotoImage
                when (data.id == null) {
                    true -> {
                        // The extension is read from the url string; for example, a path ending in
                        // photo.png gives png.
                        val suffix = MimeTypeMap.getFileExtensionFromUrl(data.url)
                        val mimeType =
                            MimeTypeMap
                                .getSingleton()
                                .getMimeTypeFromExtension(suffix) ?: "image/jpeg"
                        val file = File(data.url)
                        // The upload response is mapped to a String by the CallbackRouter built
                        // with 19.
                        io.reactivex.rxjava3.internal.operators.observable.ObservableMap(
                            viewModel.userUseCase.uploadFile(file, mimeType),
                            CallbackRouter<UploadResponse, String>(19)
                        )
                    }

                    else -> {
                        // A stored photo skips the upload and emits its existing id.
                        Observable.just(data.id)
                    }
                }
            }
        } as R
    }
}
