package com.zalmeza.sanaig.ui.youth

/**
 * Each value repeats its constant name, so passing value as kAction round-trips through valueOf.
 */
enum class YouthPasswordStep(val value: String) {
    SET_PASSWORD("SET_PASSWORD"), REPEATED_PASSWORD("REPEATED_PASSWORD"), VERIFY_PASSWORD(
        "VERIFY_PASSWORD"
    );
}
