package com.zalmeza.sanaig.library.model

/**
 * wechat is never null; an absent value falls back to the default.
 */
data class UserWechatInfo(
    val wechat: String = "",
)
