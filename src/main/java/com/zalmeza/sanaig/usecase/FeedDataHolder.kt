package com.zalmeza.sanaig.usecase

import app.api.FileRepository
import util.StorageNode

/**
 * Each holder creates its own FileRepository and opens the encrypted "feed" node.
 */
class FeedDataHolder {
    val api = FileRepository()
    val feedCache = StorageNode.encryptedNode("feed")

    val cacheKey = "kFeed"
}
