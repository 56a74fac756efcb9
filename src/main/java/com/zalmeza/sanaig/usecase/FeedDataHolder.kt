/*
 * Bundles a file repository with the feed disk cache and its key.
 */
package com.zalmeza.sanaig.usecase

import app.api.FileRepository
import com.blankj.utilcode.util.CacheDiskUtils

class FeedDataHolder {
    val api = FileRepository()
    val feedCache = CacheDiskUtils.getInstance("feed")

    val cacheKey = "kFeed"
}
