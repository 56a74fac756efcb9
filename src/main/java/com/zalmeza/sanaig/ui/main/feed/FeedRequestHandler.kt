/*
 * Supplies feed data for an Rx chain, chosen by kind: kind 0 reads the cached response, any other
 * kind calls the feed API. As a Consumer it resets paging before a reload, sharing nextCursor and
 * isReload with the view model's other handlers.
 */
package com.zalmeza.sanaig.ui.main.feed

import com.zalmeza.sanaig.library.network.model.FeedResponse
import com.blankj.utilcode.util.GsonUtils
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import logging.ErrorLogger
import app.session.UserSession

// 请求入口处理器
class FeedRequestHandler(
    private val viewModel: FeedViewModel,
    private val kind: Int
) : Consumer<Unit>, Function<Unit, Observable<FeedResponse>> {
    override fun apply(t: Unit): Observable<FeedResponse> {
        when (kind) {
            0 -> {
                val cacheJson =
                    viewModel.feedUseCase.feedCache.getString(viewModel.feedUseCase.cacheKey)

                // With no cached JSON the Observable completes without an item, as it also does
                // when parsing fails.
                if (cacheJson == null) {
                    return Observable.empty()
                } else {
                    return try {
                        val cacheData = GsonUtils.fromJson(
                            cacheJson,
                            FeedResponse::class.java
                        )
                        Observable.just(cacheData)
                    } catch (e: Throwable) {
                        // 缓存解析失败时返回空
                        Observable.empty()
                    }
                }
            }

            else -> {
                val model = viewModel
                // Latitude and longitude are force-unwrapped, so the location must be set first; a
                // null cursor is sent as an empty string, and a missing store sends false.
                val response = model.feedUseCase.api.api.getMyFeed(
                    model.latitude!!,
                    model.longitude!!,
                    model.nextCursor ?: "",
                    UserSession.store?.getBoolean("kRealPeople", false) ?: false
                )

                // Errors go to FeedResultHandler, which posts an error state.
                return response.onErrorResumeNext(FeedResultHandler(model, 2))
            }
        }
    }

    override fun accept(t: Unit) {
        ErrorLogger.log("Reload ")
        // With the cursor cleared, the next request starts from the first page.
        viewModel.nextCursor = null
        viewModel.isReload = true
    }
}
