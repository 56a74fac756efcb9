package com.zalmeza.sanaig.library.model

import com.google.gson.annotations.SerializedName

/**
 * The nickname and real-name fields are String? and need null checks; every auth flag is a
 * non-null Boolean.
 */
data class AuthSummary(
    @SerializedName("real_people_auth")
    val realPeopleAuth: Boolean,
    @SerializedName("real_name_auth")
    val realNameAuth: Boolean,
    @SerializedName("alipay_auth")
    val alipayAuth: Boolean,
    @SerializedName("alipay_nickname")
    val aliPayNickName: String?,
    @SerializedName("real_name")
    val realName: String?,
    @SerializedName("wechat_auth")
    val wechatAuth: Boolean,
    @SerializedName("wechat_nickname")
    val wechatNickName: String?,
    @SerializedName("signed_transfer_contract")
    val signedTransferContract: Boolean,
    @SerializedName("correction_required")
    val canCorrectRealName: Boolean,
)
