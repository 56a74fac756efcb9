/*
 * Feeds an RxJava chain keyed by a user id: accept posts a loading ViewState, then apply loads the
 * affinity with that user together with the own WeChat info and pairs them. The WeChat info comes
 * from UserSession when it is already cached, so only the missing part is fetched. Any error in
 * the pair is handed to SpecialAffinityHandler with index 1.
 */
package com.zalmeza.sanaig.ui.wechat

import app.api.CallbackRouter
import app.session.UserSession
import com.zalmeza.sanaig.library.model.AffinityInfo
import com.zalmeza.sanaig.library.model.UserWechatInfo
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function

class SetSpecialWechatAffinityHandler(val viewModel: SetSpecialWechatAffinityViewModel) : Function<String, Observable<Pair<AffinityInfo, UserWechatInfo>>>,
    Consumer<String> {
    // Shows the loading state before the request starts
    override fun accept(userId: String) {
        viewModel.stateLiveData.postValue(SetSpecialWechatAffinityViewModel.ViewState(true))
    }

    // Loads the affinity with the user together with the own WeChat info (cached or fetched)
    override fun apply(userId: String): Observable<Pair<AffinityInfo, UserWechatInfo>> {
        val affinity = viewModel.repository.fetchUser(userId).toObservable()
        val cached = UserSession.userWechat
        // A non-null session value is emitted at once, which skips the userUseCase request.
        val wechat = if (cached != null) Observable.just(cached) else viewModel.userUseCase.fetchWechatInfo()
        // combineLatest emits only after both sources have emitted, so nothing arrives until the
        // affinity request and the WeChat source have each produced a value.
        val combined = Observable.combineLatest(
            affinity,
            wechat,
            CallbackRouter<Any, Pair<AffinityInfo, UserWechatInfo>>(24)
        )
        return combined.onErrorResumeNext(SpecialAffinityHandler(viewModel, 1))
    }
}
