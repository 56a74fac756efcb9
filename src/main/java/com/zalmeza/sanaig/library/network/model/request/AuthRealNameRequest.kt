/*
 * Request body for real-name authentication. Gson's SerializedName, imported under an alias, maps
 * each property to its snake_case JSON key, such as bizCode to biz_code.
 */
package com.zalmeza.sanaig.library.network.model.request

import com.google.gson.annotations.SerializedName as o000000_2

data class AuthRealNameRequest(
    @o000000_2("biz_code")
    val bizCode: String,
    @o000000_2("cert_name")
    val certName: String,
    @o000000_2("cert_no")
    val certNo: String,
    @o000000_2("return_url")
    val returnUrl: String,
)
