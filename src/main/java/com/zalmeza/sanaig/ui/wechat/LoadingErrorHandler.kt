/*
 * Shared by the editor's streams. As a consumer it posts a loading state when a step starts; as an
 * onErrorResumeNext function it turns a failure into an error state and an empty stream.
 */
package com.zalmeza.sanaig.ui.wechat

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function

/**
 * 开启等待动画，处理错误
 *
 * @param viewModel
 */
class LoadingErrorHandler(private val viewModel: EditWechatViewModel, private val index: Int) :
    Function<Throwable, Observable<Nothing>>, Consumer<Unit> {

    override fun accept(t: Unit) {
        viewModel.state.postValue(EditWechatViewModel.EditWechatViewState(loading = true))
    }

    // 错误数据
    override fun apply(t: Throwable): Observable<Nothing> {
        // Both branches post the same state. The empty result completes the stream without an
        // item, so success consumers further down are skipped.
        return when (index) {
            0 -> {
                viewModel.state.postValue(EditWechatViewModel.EditWechatViewState(error = t, loading = false))
                Observable.empty()
            }

            else -> {
                viewModel.state.postValue(EditWechatViewModel.EditWechatViewState(error = t, loading = false))
                Observable.empty()
            }
        }
    }
}
