package com.zalmeza.sanaig.ui.auth

import androidx.lifecycle.MutableLiveData
import com.zalmeza.sanaig.base.BaseViewModel
import com.zalmeza.sanaig.usecase.AccountUseCase
import io.reactivex.rxjava3.core.Observable
import scheduler.AppSchedulers
import scope.bindScope

/**
 * 真人认证ViewModel
 */
class RealPeopleAuthViewModel(private val userUseCase: AccountUseCase) : BaseViewModel() {

    val resultLiveData = MutableLiveData<RealPeopleAuthViewState>()

    fun uploadPhoto(filePath: String) {
        // uploadFile runs synchronously inside map, so the whole chain starts on the io scheduler.
        val singleUpload = Observable.just(filePath).subscribeOn(AppSchedulers.io)
            .map { userUseCase.uploadFile(it) }
            .flatMap { photoId ->
                userUseCase.api.yiliaoProvider.realPeopleAuth(photoId).map { true }.toObservable()
            }
        bindScope().bind(singleUpload).subscribe({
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
