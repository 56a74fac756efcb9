package com.zalmeza.sanaig.library.network.model.request

/**
 * seconds is a Long duration, for example 90 means one and a half minutes.
 */
data class ReportG2StatusRequest(
    val seconds: Long // 持续时间
)
