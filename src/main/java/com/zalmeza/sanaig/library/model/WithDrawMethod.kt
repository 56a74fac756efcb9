package com.zalmeza.sanaig.library.model

/** How a withdrawal is paid out: through the Yunzhanghu service or directly to WeChat/Alipay. */
enum class WithDrawMethod {
    YUNZHANGHU,
    DIRECTPAY,
}
