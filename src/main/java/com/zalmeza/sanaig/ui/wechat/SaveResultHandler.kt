/*
 * Final step of the editor's load and save streams, chosen by index. Index 0 publishes the fetched
 * WeChat info; any other index posts a save success with finish set. As an error function it posts
 * an error state and completes the stream empty.
 */
package com.zalmeza.sanaig.ui.wechat

import com.zalmeza.sanaig.library.model.UserWechatInfo
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function

/**
 * 显示微信信息、保存成功，返回错误信息
 *
 * @param viewModel
 */
class SaveResultHandler(private val viewModel: EditWechatViewModel, private val index: Int) :
    Consumer<Any>, Function<Throwable, Observable<Nothing>> {

    override fun accept(t: Any) {
        when (index) {
            0 -> {
                viewModel.state.postValue(
                    EditWechatViewModel.EditWechatViewState(
                        wechatInfo = t as UserWechatInfo,
                        loading = false,
                        finish = false
                    )
                )
            }

            else -> {
                viewModel.state.postValue(
                    EditWechatViewModel.EditWechatViewState(message = "保存成功", loading = false, finish = true)
                )
            }
        }
    }

    override fun apply(t: Throwable): Observable<Nothing> {
        viewModel.state.postValue(EditWechatViewModel.EditWechatViewState(error = t, loading = false))
        return Observable.empty()
    }
}
