package com.zalmeza.sanaig.ui.main.profile.edit

import OooO0oO.OooOo00_2
import android.webkit.MimeTypeMap
import app.api.CallbackRouter
import com.zalmeza.sanaig.library.model.UserWechatInfo
import io.reactivex.rxjava3.internal.operators.observable.o0000_2
import o00Ooo0o.o0ooOOo_2
import o00o00Oo.o0OO00O_2
import o00OooOO.Oooo0_2
import o00OooOO.o000oOoO_2
import java.io.File
import java.util.Objects

/**
 * Type 1 turns the whole image list into one list of results; any other type handles a single
 * PhotoImage.
 */
class ProfileImageLoader(
    private val viewModel: ProfileEditViewModel,
    private val type: Int
) : Oooo0_2<Any>, o000oOoO_2<Any, Any> {
    /**
     * Posts the received wechat info to wechatInfoLiveData.
     */
    override fun accept(value: Any) {
        value as UserWechatInfo
        viewModel.wechatInfoLiveData.postValue(value)
    }

    override fun apply(data: Any): Any {
        return when (type) {
            1 -> {
                data as o0OO00O_2
                val images = viewModel.images
                Objects.requireNonNull(images, "source is null")
                val source = io.reactivex.rxjava3.internal.operators.observable.o0OoOo0_2(images)
                val bufferSize = o00Ooo0o.o00Oo0.OooO0oO
                OooOo00_2.OooOOO0(Int.MAX_VALUE, "maxConcurrency")
                OooOo00_2.OooOOO0(bufferSize, "bufferSize")
                // Uploads each image in order, then collects the results into one list
                val uploads = io.reactivex.rxjava3.internal.operators.observable.OooO_2(
                    source,
                    ProfileImageLoader(viewModel, 2),
                    io.reactivex.rxjava3.internal.util.OooO0o_2.IMMEDIATE,
                    bufferSize
                )
                OooOo00_2.OooOOO0(16, "capacityHint")
                o0000_2(uploads).OooO0o0()
            }

            else -> {
                data as ProfileEditViewModel.PhotoImage
                // Images without an id are local and must be uploaded first; images with an id
                // came from the album and pass through as their id.
                when (data.id == null) {
                    true -> {
                        // A missing or unknown extension falls back to "image/jpeg".
                        val suffix = MimeTypeMap.getFileExtensionFromUrl(data.url)
                        val mimeType =
                            MimeTypeMap
                                .getSingleton()
                                .getMimeTypeFromExtension(suffix) ?: "image/jpeg"
                        // Here url is a local file path, not a remote address.
                        val file = File(data.url)
                        io.reactivex.rxjava3.internal.operators.observable.o0ooOOo_2(
                            viewModel.userUseCase.uploadFile(file, mimeType),
                            CallbackRouter(19)
                        )
                    }

                    else -> {
                        o0ooOOo_2.OooO(data.id)
                    }
                }
            }
        }
    }
}
