package com.zalmeza.sanaig.library.network.model.request

/**
 * Defaults to null, so a request built without arguments carries no WeChat ID.
 */
data class WechatInfoRequest(
    var wechat: String? = null
)
