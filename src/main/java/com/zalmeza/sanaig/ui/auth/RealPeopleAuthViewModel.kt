package com.zalmeza.sanaig.ui.auth

import androidx.lifecycle.MutableLiveData
import com.zalmeza.sanaig.base.BaseViewModel
import com.zalmeza.sanaig.usecase.AccountUseCase
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import autodispose2.AutoDispose

/**
 * 真人认证ViewModel
 */
class RealPeopleAuthViewModel(private val userUseCase: AccountUseCase) : BaseViewModel() {

    val resultLiveData = MutableLiveData<RealPeopleAuthViewState>()

    fun uploadPhoto(filePath: String) {
        // uploadFile runs synchronously inside map, so the whole chain starts on the io scheduler.
        val singleUpload = Observable.just(filePath).subscribeOn(Schedulers.io())
            .map { userUseCase.uploadFile(it) }
            .flatMap { photoId ->
                userUseCase.api.yiliaoProvider.realPeopleAuth(photoId).map { true }.toObservable()
            }
        AutoDispose.autoDisposable(this).apply(singleUpload).subscribe({
            resultLiveData.postValue(RealPeopleAuthViewState(isSuccess = it))
        }, {
            resultLiveData.postValue(RealPeopleAuthViewState(error = it))
        })
    }

    data class RealPeopleAuthViewState(
        val error: Throwable? = null,
        val isSuccess: Boolean = false
    )
}
