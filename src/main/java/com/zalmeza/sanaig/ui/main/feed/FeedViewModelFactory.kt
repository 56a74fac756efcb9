/*
 * Builds a FeedViewModel around the given FeedDataHolder whatever class is requested; because of
 * the unchecked cast, only FeedViewModel requests are valid.
 */
package com.zalmeza.sanaig.ui.main.feed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zalmeza.sanaig.usecase.FeedDataHolder

// 工厂 (保持注入 UseCase)
@Suppress("UNCHECKED_CAST")
class FeedViewModelFactory(private val feedUseCase: FeedDataHolder) :
    ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return FeedViewModel(feedUseCase) as T
    }
}
