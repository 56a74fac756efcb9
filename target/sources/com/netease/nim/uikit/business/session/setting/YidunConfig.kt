package com.netease.nim.uikit.business.session.setting

object YidunConfig {

    /**
     * Compile-time constants, so callers inline these values at build time.
     */
    const val TextAllBusinessId = "YOUR_TEXT_BUSINESS_ID"
    const val ImageAllBusinessId = "YOUR_IMAGE_BUSINESS_ID"
}
