package com.zalmeza.sanaig.library.model

//"video" or "audio"
enum class G2Type(val value: String) {
    /**
     * value is the wire string; the constant name differs in case.
     */
    VIDEO("video"),
    AUDIO("audio");
}
