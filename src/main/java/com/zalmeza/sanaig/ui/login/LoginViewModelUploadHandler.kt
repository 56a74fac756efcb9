/*
 * Drives steps of the login flow by an action code fixed at construction, serving as both an Rx
 * Consumer and Function. accept shows loading, starts login for an initialized user, resets the UI
 * state or stores the user. apply action 3 uploads an image from a URL or a local file and feeds
 * the result through LoginStageHandler. Other apply actions post the error and end the stream
 * empty.
 */
package com.zalmeza.sanaig.ui.login

import android.webkit.MimeTypeMap
import androidx.lifecycle.MutableLiveData
import com.zalmeza.sanaig.library.model.User
import com.zalmeza.sanaig.library.model.UserStage
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import java.io.File

internal class LoginViewModelUploadHandler(
    private val model: LoginViewModel,
    private val action: Int
) : Consumer<Any>, Function<Any, Any> {

    override fun accept(value: Any) {
        when (action) {
            0 -> {
                value as String
                model.postUiState(LoginVerifyViewState(null, true, false))
            }
            1 -> {
                value as Pair<*, *>
                model.postUiState(LoginVerifyViewState(null, true, false))
            }
            2 -> {
                val user = value as User
                // Only an INITIALIZED user triggers login, and other stages do nothing. The method
                // is "wechat" when phoneRequired is set and "sms" otherwise, and profileRequired
                // is passed along.
                if (user.stage == UserStage.INITIALIZED) {
                    val method = if (model.phoneRequired) "wechat" else "sms"
                    model.userUseCase.login(method, model.profileRequired)
                }
            }
            4 -> {
                value as Unit
                // A fresh MutableLiveData replaces uiState, so it no longer holds the last posted
                // state.
                model.uiState = MutableLiveData()
                model.eventLiveData.postValue(LoginActionViewState(null, false))
            }
            5 -> {
                val user = value as User
                if (user.stage == UserStage.INITIALIZED) {
                    val method = if (model.phoneRequired) "wechat" else "sms"
                    model.userUseCase.login(method, model.profileRequired)
                }
            }
            else -> {
                model.user = value as User
                model.eventLiveData.postValue(LoginActionViewState(null, false))
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun apply(value: Any): Any = when (action) {
        // The error handler is applied before flatMap, so it catches only upload errors; errors
        // raised inside LoginStageHandler still reach the subscriber.
        3 -> {
            val fileUrl = value as String
            val useCase = model.userUseCase
            (if (fileUrl.startsWith("http")) {
                // This branch runs for any string starting with "http", which includes https; the
                // check is case-sensitive, and anything else is treated as a local file path.
                val provider = useCase.provider
                val uploaded = io.reactivex.rxjava3.internal.operators.single.SingleFlatMap(
                    provider.uploadService.upload(fileUrl),
                    androidx.camera.core.impl.o00O0O_2(14, provider)
                )
                io.reactivex.rxjava3.internal.operators.single.SingleResumeNext(
                    uploaded,
                    androidx.constraintlayout.core.state.OooO00o_2(28)
                ).toObservable()
            } else {
                val extension = MimeTypeMap.getFileExtensionFromUrl(fileUrl)
                // For example, "/x/a.png" gives extension "png" and "image/png". An unknown or
                // missing extension yields null and falls back to "image/jpeg".
                val mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension) ?: "image/jpeg"
                useCase.uploadFile(File(fileUrl), mimeType)
            }).onErrorResumeNext(LoginViewModelUploadHandler(model, 7) as Function<Throwable, Observable<Nothing>>)
                .flatMap(LoginStageHandler(model, 9))
        }
        7 -> {
            model.messageEvents.postValue(LoginActionViewState(value as Throwable, false))
            Observable.empty<Any>()
        }
        else -> {
            model.postUiState(LoginVerifyViewState(value as Throwable, false, false))
            Observable.empty<Any>()
        }
    }
}
