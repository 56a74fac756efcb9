/*
 * Summary of a user's verification flags and linked account names, mapped by Gson from snake_case
 * keys.
 */
package com.zalmeza.sanaig.library.model

import com.google.gson.annotations.SerializedName as o000000_2

/**
 * The name fields are nullable and may be null after parsing, and canCorrectRealName is read from
 * the correction_required key.
 */
data class AuthSummary(
    @o000000_2("real_people_auth")
    val realPeopleAuth: Boolean,
    @o000000_2("real_name_auth")
    val realNameAuth: Boolean,
    @o000000_2("alipay_auth")
    val alipayAuth: Boolean,
    @o000000_2("alipay_nickname")
    val aliPayNickName: String?,
    @o000000_2("real_name")
    val realName: String?,
    @o000000_2("wechat_auth")
    val wechatAuth: Boolean,
    @o000000_2("wechat_nickname")
    val wechatNickName: String?,
    @o000000_2("signed_transfer_contract")
    val signedTransferContract: Boolean,
    @o000000_2("correction_required")
    val canCorrectRealName: Boolean,
)
