/*
 * Holds affinity data parsed by Gson, which reads annotated fields from their JSON keys, such as
 * userId from peer_id.
 */
package com.zalmeza.sanaig.library.model

import com.google.gson.annotations.SerializedName as o000000_2

data class AffinityInfo(
    @o000000_2("peer_id")
    val userId: String,
    val score: String,
    val threshold: String,
    @o000000_2("threshold_status")
    val thresholdStatus: ThresholdStatus,
    @o000000_2("recommend_threshold")
    val recommendThreshold: String,
    @o000000_2("temp_threshold")
    val tempThreshold: String,
)
