/*
 * Marks imId as greeted in HitEventCache unless it is blank, then always calls onSuccess;
 * FeedRefreshHandler reads that mark.
 */
package com.zalmeza.sanaig.ui.main.feed

import com.zalmeza.sanaig.usecase.HitEventCache

class ImIdMarkAction(private val imId: String, private val onSuccess: () -> Unit) :
    () -> Unit {
    override operator fun invoke() {
        val cache = HitEventCache.instance
        // 空白的 imId 不记录
        if (imId.isNotBlank()) {
            cache.hitData.put(imId, true)
        }
        onSuccess()
    }
}
