package com.zalmeza.sanaig.ui.auth

import androidx.lifecycle.MutableLiveData
import com.zalmeza.sanaig.base.BaseViewModel
import com.zalmeza.sanaig.usecase.AccountUseCase
import io.reactivex.rxjava3.core.Observable
import autodispose2.AutoDispose
import java.util.concurrent.TimeUnit

/**
 * 实名认证ViewModel
 */
class RealNameAuthViewModel(private val userUseCase: AccountUseCase) : BaseViewModel() {

    val resultLiveData = MutableLiveData<RealNameViewState>()
    /**
     * Held between submit and query; startCertify consumes it, so each id is queried at most once.
     */
    var certifyId: String? = null
    var isDeleteMode: Boolean = false

    fun submitRealName(realName: String, idCard: String, returnUrl: String, bizCode: String) {
        // 修改实名信息时先删除已有的认证
        val observable: Observable<Unit> = if (isDeleteMode) {
            // The delete result is dropped; a failed delete skips the new submit and goes to the
            // error branch.
            userUseCase.api.yiliaoProvider.deleteRealNameAuth().map { Unit }.toObservable()
        } else {
            Observable.just(Unit)
        }
        val single = observable.flatMap {
            userUseCase.api.yiliaoProvider.realNameAuth(realName, idCard, returnUrl, bizCode)
                .map { it.data }.toObservable()
        }
        AutoDispose.autoDisposable(this).apply(single).subscribe({
            if (it != null) {
                when (it.result) {
                    AlipayAuthResult.NEED_USER_IDENTIFY -> {
                        certifyId = it.certifyId
                        resultLiveData.postValue(RealNameViewState(obtainNewCertify = it.certifyUrl))
                    }
                    AlipayAuthResult.SUCCESS -> {
                        resultLiveData.postValue(RealNameViewState(successTip = "认证成功"))
                    }
                    else -> {
                        // Any result other than the two above shows the server's message.
                        resultLiveData.postValue(RealNameViewState(wrongNameTip = it.message))
                    }
                }
            }
        }, {
            resultLiveData.postValue(RealNameViewState(ex = it, errorTip = "身份认证失败"))
        })
    }

    fun startCertify() {
        // No pending id means nothing to query, e.g. the second of the handleIntent and onResume
        // calls.
        val id = certifyId ?: return
        val single = Observable.just(id)
            .map { it.also { certifyId = null } }
            .timeout(3, TimeUnit.SECONDS)
            .flatMap {
                userUseCase.api.yiliaoProvider.queryRealNameAuth(it).map { it.data }.toObservable()
            }
        AutoDispose.autoDisposable(this).apply(single).subscribe({
            // Every non-success result is treated as not yet completed.
            if (it.result == AlipayAuthResult.SUCCESS) {
                resultLiveData.postValue(RealNameViewState(successTip = "认证成功"))
            } else {
                resultLiveData.postValue(RealNameViewState(errorTip = "您尚未完成身份认证"))
            }
        }, {
            resultLiveData.postValue(RealNameViewState(errorTip = "身份认证失败", ex = it))
        })
    }

}
