/*
 * Handles feed stream values by kind: kind 0 posts a FeedInfo list as a non-cache view state, kind
 * 1 marks the start of a load-more, and any other kind applies a FeedResponse to the view model's
 * cache and paging fields and clears isLoading.
 */
package com.zalmeza.sanaig.ui.main.feed

import com.zalmeza.sanaig.library.model.FeedInfo
import com.zalmeza.sanaig.library.network.model.FeedResponse
import com.blankj.utilcode.util.GsonUtils
import io.reactivex.rxjava3.functions.Consumer
import logging.ErrorLogger

class FeedResponseConsumer(private val viewModel: FeedViewModel, private val kind: Int) :
    Consumer<Any> {
    override fun accept(t: Any) {
        when (kind) {
            0 -> {
                // Only the List type is checked at runtime; element types are not.
                val list = t as List<FeedInfo>
                viewModel.state.postValue(

                    FeedViewState(
                        error = null,
                        isReload = viewModel.isReload,
                        hasNextPage = viewModel.hasNextPage,
                        isCache = false,
                        items = list
                    )

                )
            }
            1 -> {
                ErrorLogger.log("Load More ")
                // With isReload false, the next response is not written to the cache and the
                // posted state is marked as not a reload.
                viewModel.isReload = false
            }
            else -> {
                // 处理 FeedResponse，更新状态
                val response = t as FeedResponse

                // 重新加载时把本次结果写入缓存
                if (viewModel.isReload) {
                    viewModel.feedUseCase.feedCache.put(
                        viewModel.feedUseCase.cacheKey,
                        GsonUtils.toJson(response)
                    )
                }
                // 更新分页游标
                response.pageInfo?.let {
                    // A response without pageInfo leaves hasNextPage and nextCursor at their
                    // previous values.
                    viewModel.hasNextPage = it.hasNextPage
                    viewModel.nextCursor = it.nextCursor
                }
                viewModel.isLoading = false
            }
        }
    }
}
