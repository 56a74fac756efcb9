/*
 * As a consumer it posts a loading state when a stream starts. As a function it sends the API
 * request used by deleteWechat: a successful response clears the cached WeChat info, and a failure
 * becomes an error state through LoadingErrorHandler, ending the stream without an item.
 */
package com.zalmeza.sanaig.ui.wechat

import com.zalmeza.sanaig.usecase.AccountUseCase
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function

/**
 * 开始请求：显示加载中，删除微信信息
 *
 * @param viewModel
 */
class WechatRequestHandler(private val viewModel: EditWechatViewModel, private val index: Int) :
    Consumer<Unit>, Function<Unit, Observable<Unit>> {

    override fun apply(t: Unit): Observable<Unit> {
        // DELETE /v1/affinity/profile/wechat; the cached WeChat id is cleared with it.
        return viewModel.userUseCase.api.api.getAffinityWechatInfo()
            .doOnSuccess { AccountUseCase.saveWechatInfo(null) }
            .toObservable()
            .onErrorResumeNext(LoadingErrorHandler(viewModel, 2))
    }

    override fun accept(t: Unit) {
        // Every index posts the same loading state.
        when (index) {
            0 -> {
                viewModel.state.postValue(EditWechatViewModel.EditWechatViewState(loading = true))
            }

            else -> {
                viewModel.state.postValue(EditWechatViewModel.EditWechatViewState(loading = true))
            }
        }
    }
}
