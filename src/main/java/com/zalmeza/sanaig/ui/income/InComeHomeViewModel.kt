package com.zalmeza.sanaig.ui.income

import androidx.lifecycle.MutableLiveData
import autodispose2.autoDispose
import com.zalmeza.sanaig.base.BaseViewModel
import com.zalmeza.sanaig.library.model.AuthSummary
import com.zalmeza.sanaig.library.model.InComeSummary
import com.zalmeza.sanaig.usecase.AccountUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import ui.CoinUseCase
import javax.inject.Inject

@HiltViewModel
class InComeHomeViewModel @Inject constructor(
    val repository: CoinUseCase,
    val userUseCase: AccountUseCase
) : BaseViewModel() {

    /**
     * Holds the results of both loads. Each load copies the fields set by the other.
     */
    val state = MutableLiveData<InComeHomeViewState>()
    /**
     * True while loadInComeSummary runs. It is set on an io thread and cleared on the main thread.
     */
    var loading: Boolean = false

    fun loadAuthSummary() {
        userUseCase.fetchAuthSummary()
            // The request runs off the main thread (Android refuses network there); its result is set on it.
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .autoDispose(this)
            .subscribe(
                { summary ->
                    val oldValue = state.value
                    // Keeps any income summary already loaded and clears a previous error. The
                    // first result creates the state.
                    val newValue = oldValue?.copy(authSummary = summary, error = null) ?: InComeHomeViewState(authSummary = summary)
                    state.value = newValue
                },
                { throwable ->
                    val oldValue = state.value
                    // A failure keeps the earlier data and only sets the error.
                    state.value = oldValue?.copy(error = throwable) ?: InComeHomeViewState(error = throwable)
                }
            )
    }

    /**
     * Fetches on an io thread; the result is merged and set on the main thread. On failure the set
     * state carries only the error, with no summary or authSummary.
     */
    fun loadInComeSummary() {
        Observable.just(Unit)
            .subscribeOn(Schedulers.io())
            .doOnNext { loading = true }
            .flatMap { repository.fetchInComeSummary() }
            // Merged on the main thread, after the auth summary set there, so neither load drops the other.
            .observeOn(AndroidSchedulers.mainThread())
            .map { summary ->
                (state.value ?: InComeHomeViewState()).copy(summary = summary, error = null)
            }
            .onErrorReturn { throwable -> InComeHomeViewState(error = throwable) }
            .doFinally { loading = false }
            .autoDispose(this)
            .subscribe { newState -> state.value = newState }
    }

    data class InComeHomeViewState(
        val error: Throwable? = null,
        val summary: InComeSummary? = null,
        val authSummary: AuthSummary? = null
    )

}
