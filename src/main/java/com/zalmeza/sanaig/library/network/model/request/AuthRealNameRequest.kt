package com.zalmeza.sanaig.library.network.model.request

import com.google.gson.annotations.SerializedName

/**
 * All four fields are required and non-null; none has a default.
 */
data class AuthRealNameRequest(
    @SerializedName("biz_code")
    val bizCode: String,
    @SerializedName("cert_name")
    val certName: String,
    @SerializedName("cert_no")
    val certNo: String,
    @SerializedName("return_url")
    val returnUrl: String,
)
