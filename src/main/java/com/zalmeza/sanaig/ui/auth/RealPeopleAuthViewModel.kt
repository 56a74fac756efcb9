/*
 * Uploads a selfie file, then asks the server to compare it, and posts the outcome through
 * resultLiveData. The steps run one after another in a flatMap chain on the IO scheduler. The
 * subscription is scoped to this view model.
 */
package com.zalmeza.sanaig.ui.auth

import androidx.lifecycle.MutableLiveData
import androidx.camera.core.impl.OooOO0_2
import androidx.camera.core.impl.o00O0O_2
import app.callback2.UiEvent
import com.zalmeza.sanaig.base.BaseViewModel
import com.zalmeza.sanaig.usecase.AccountUseCase
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import autodispose2.AutoDispose
import dagger.hilt.android.lifecycle.HiltViewModel
import java.io.File
import javax.inject.Inject

/**
 * 真人认证ViewModel
 */
@HiltViewModel
class RealPeopleAuthViewModel @Inject constructor(val userUseCase: AccountUseCase) : BaseViewModel() {

    val resultLiveData = MutableLiveData<RealPeopleAuthViewState>()

    /**
     * Uploads the selfie (upload URL, PUT, confirm), then GET /v1/account/auth/real-people with
     * its file name; a pass is also stored as kAuthRealPeople.
     */
    fun uploadPhoto(filePath: String) {
        // Starting from just(filePath) on the IO scheduler keeps File creation and the upload off
        // the main thread. Each flatMap waits for the step before it.
        val singleUpload = Observable.just(filePath).subscribeOn(Schedulers.io())
            .flatMap { userUseCase.uploadFile(File(it), "image/jpeg") }
            .flatMap(o00O0O_2(16, this))
        singleUpload.to(AutoDispose.autoDisposable(this)).subscribe(UiEvent(9, this), OooOO0_2(10, this))
    }

    /**
     * A state with its defaults (no error, isSuccess false) counts as not passed.
     */
    data class RealPeopleAuthViewState(
        val error: Throwable? = null,
        val isSuccess: Boolean = false
    )
}
