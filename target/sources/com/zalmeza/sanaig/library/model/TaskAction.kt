package com.zalmeza.sanaig.library.model

/**
 * Each constant carries its own string form in value.
 */
enum class TaskAction(val value: String) {
    SIGN_IN("sign_in"),
    TODAY_FINISH("today_finish"),
    UNKNOWN("un_known")
}
