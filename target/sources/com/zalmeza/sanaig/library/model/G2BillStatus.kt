package com.zalmeza.sanaig.library.model

//"ok" or "porn"
enum class G2BillStatus(val value: String) {
    /**
     * Match on value, not on the constant name, which differs in case.
     */
    OK("ok"),
    PORN("porn");
}
