/*
 * Serves two streams of the WeChat editor: as a function it loads the user's WeChat info, and as a
 * consumer it ends a deletion by posting a success message with finish set.
 */
package com.zalmeza.sanaig.ui.wechat

import com.zalmeza.sanaig.library.model.UserWechatInfo
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function

/**
 * 删除成功；获取微信信息
 *
 * @param viewModel
 */
class DeleteWechatHandler(private val viewModel: EditWechatViewModel) :
    Function<Unit, Observable<UserWechatInfo>>, Consumer<Unit> {

    override fun accept(t: Unit) {
        viewModel.state.postValue(
            EditWechatViewModel.EditWechatViewState(message = "删除成功", loading = false, finish = true)
        )
    }

    override fun apply(t: Unit): Observable<UserWechatInfo> {
        // A failed load posts an error state and completes empty, so the subscriber then receives
        // no info.
        return viewModel.userUseCase.fetchWechatInfo()
            .onErrorResumeNext(LoadingErrorHandler(viewModel, 0))
    }
}
