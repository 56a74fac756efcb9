/*
 * Pairs a nullable list of FeedInfo items with nullable paging details.
 */
package com.zalmeza.sanaig.library.network.model

import com.zalmeza.sanaig.library.model.FeedInfo

data class FeedResponse(val items: List<FeedInfo>?, val pageInfo: PageInfo?)
