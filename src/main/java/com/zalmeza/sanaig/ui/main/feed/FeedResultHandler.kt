/*
 * As a Consumer it posts cached feed lists for kind 0 or marks loading as started for other kinds;
 * as an error Function it clears isLoading, posts an error view state and swallows the error.
 */
package com.zalmeza.sanaig.ui.main.feed

import com.zalmeza.sanaig.library.model.FeedInfo
import com.zalmeza.sanaig.library.network.model.FeedResponse
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import logging.ErrorLogger

class FeedResultHandler(private val viewModel: FeedViewModel, private val kind: Int) :
    Function<Throwable, Observable<FeedResponse>>, Consumer<Any> {
    override fun accept(t: Any) {
        when (kind) {
            0 -> {
                // 缓存结果处理
                val list = t as List<FeedInfo>
                // The cache state sets only items and isCache; every other field keeps
                // FeedViewState's default.
                viewModel.state.postValue(

                    FeedViewState(
                        items = list,
                        isCache = true
                    )

                )
            }
            else -> {
                viewModel.isLoading = true
                ErrorLogger.log("Start Loading Feed")
            }
        }
    }

    override fun apply(e: Throwable): Observable<FeedResponse> {
        ErrorLogger.log("Load Feed Error")
        viewModel.isLoading = false
        viewModel.state.postValue(

            FeedViewState(
                error = e,
                isCache = false,
                items = null
            )

        )
        // Returning never() replaces the failed request with a stream that emits nothing and never
        // errors or completes, so the error goes no further downstream.
        return Observable.never()
    }
}
