/*
 * Keeps process-wide gift and coin state behind a single instance. refreshGiftList replaces
 * giftList on the main thread, and refreshCoinAmount posts each fetched CoinSummary into a
 * LiveData for observers. Both requests run on the io scheduler and drop failures, so on error the
 * previous values simply stay.
 */
package com.netease.nim.uikit.business.session.gift

import android.annotation.SuppressLint
import androidx.lifecycle.MutableLiveData
import com.netease.yunxin.nertc.usecase.IMUseCase
import com.zalmeza.sanaig.library.model.CoinSummary
import com.zalmeza.sanaig.library.model.Gift
import kotlin.Unit
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers

class GiftManager {
    companion object {
        val instance = GiftManager()
    }

    /**
     * The list starts empty and changes only after a successful refreshGiftList, so readers before
     * then see no gifts.
     */
    var giftList: List<Gift> = listOf()
        private set

    /**
     * postValue is used because the summary arrives on an io thread.
     */
    val coinSummary = MutableLiveData<CoinSummary>()

    @SuppressLint("CheckResult")
    fun refreshCoinAmount() {
        // Subscribing on io moves the getCoinSummary call off the caller's thread. A failed
        // request ends without emitting, so nothing is posted.
        Observable.just(Unit)
            .subscribeOn(Schedulers.io())
            .flatMap { _ ->
                val summaryStream = imUseCase.getCoinSummary()
                // Fall back to an empty stream when the request fails
                io.reactivex.rxjava3.internal.operators.observable.ObservableOnErrorNext(summaryStream) { _: Throwable ->
                    io.reactivex.rxjava3.internal.operators.observable.ObservableEmpty.INSTANCE as Observable<CoinSummary>
                }
            }.subscribe({ summary ->
                coinSummary.postValue(summary)
            }, Functions.ON_ERROR_MISSING)

    }

    @SuppressLint("CheckResult")
    fun refreshGiftList() {
        // Results are delivered on the main thread before replacing giftList. An error is
        // swallowed and leaves the last list in place.
        imUseCase.getGiftList()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ giftListResp ->
                giftList = giftListResp
            }, { _ -> })
    }

    /**
     * Although it is declared last, this initializer runs during construction, so it is set before
     * either refresh method can be called.
     */
    private val imUseCase = IMUseCase()

}
