/*
 * Loads the user's auth summary and sends withdrawal requests, turning RxJava 3 sources into
 * RxJava 2 Observables for AutoDispose. The results reach the UI through stateLiveData. A
 * CompletableSubject completed in onCleared is the scope that ends every request subscribed with
 * disposeScope, including those the fragment starts.
 */
package com.zalmeza.sanaig.ui.income

import androidx.lifecycle.MutableLiveData
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.ScopeProvider
import com.zalmeza.sanaig.base.BaseViewModel
import com.zalmeza.sanaig.library.model.AuthSummary
import com.zalmeza.sanaig.library.model.WalletPlatform
import com.zalmeza.sanaig.library.network.model.WithDrawResponse
import com.zalmeza.sanaig.usecase.AccountUseCase
import io.reactivex.Observable
import io.reactivex.subjects.CompletableSubject
import ui.CoinUseCase

class WithDrawDetailViewModel(
    val repository: CoinUseCase,
    val userUseCase: AccountUseCase
) :
    BaseViewModel() {

    val stateLiveData = MutableLiveData<WithDrawDetailViewState>()

    /** Completes when the view model is cleared; AutoDispose (1.x) ends this model's requests then. */
    private val cleared = CompletableSubject.create()

    /**
     * AutoDispose disposes each subscription once `cleared` completes. A subscription made after
     * onCleared is disposed at once.
     */
    val disposeScope = ScopeProvider { cleared }

    override fun onCleared() {
        // Completing the subject disposes every request subscribed with disposeScope.
        cleared.onComplete()
        super.onCleared()
    }

    /** An RxJava 3 request as an RxJava 2 Observable; disposing it disposes the request. */
    private fun <T : Any> io.reactivex.rxjava3.core.Observable<T>.toV2(): Observable<T> =
        Observable.create { emitter ->
            val disposable = subscribe({ emitter.onNext(it) }, { emitter.tryOnError(it) }, { emitter.onComplete() })
            // Because of tryOnError on the line above, an error that arrives after disposal is
            // dropped rather than sent to the global RxJava error handler.
            emitter.setCancellable { disposable.dispose() }
        }

    /** POST /v1/wallet/withdraw for the item to the given platform. */
    fun withdraw(itemId: String, platform: WalletPlatform): Observable<WithDrawResponse> =
        repository.repository.withdraw(itemId, platform).toV2()

    fun postState(state: WithDrawDetailViewState) {
        // postValue may be called from any thread. If several posts happen before the main thread
        // runs, only the last value is delivered.
        stateLiveData.postValue(state)
    }

    fun loadAuthSummary() {
        // Each call starts a new request, and overlapping calls are not cancelled. A response is
        // passed to the consumer built with 0, and an error to the one built with 1.
        userUseCase.fetchAuthSummary().toV2()
            .`as`(AutoDispose.autoDisposable<AuthSummary>(disposeScope))
            .subscribe(
                { AuthSummaryConsumer(this, 0).accept(it) },
                { AuthSummaryConsumer(this, 1).accept(it) }
            )
    }

}
