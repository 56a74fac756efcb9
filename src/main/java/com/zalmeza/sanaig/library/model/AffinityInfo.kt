package com.zalmeza.sanaig.library.model

import com.google.gson.annotations.SerializedName

/**
 * Score and every threshold arrive as strings; parse them before comparing numerically.
 */
data class AffinityInfo(
    @SerializedName("peer_id")
    val userId: String,
    val score: String,
    val threshold: String,
    @SerializedName("threshold_status")
    val thresholdStatus: ThresholdStatus,
    @SerializedName("recommend_threshold")
    val recommendThreshold: String,
    @SerializedName("temp_threshold")
    val tempThreshold: String,
)
