package com.zalmeza.sanaig.library.model

/**
 * value equals each constant's name, so either identifies the platform.
 */
enum class WalletPlatform(
    val value: String,
) {
    ALIPAY("ALIPAY"),
    WECHAT("WECHAT"),
}
