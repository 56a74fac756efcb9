package com.zalmeza.sanaig.library.model

enum class UserStage(
    val value: String,
) {
    NONE(""),
    PROFILE_REQUIRED("profile_required"),
    PHONE_NUMBER_REQUIRED("phone_number_required"),
    INITIALIZED("initialized"),
    ;

    companion object {
        /**
         * Compares against the constant name, not value, so "PROFILE_REQUIRED" matches; null or
         * unknown names yield NONE.
         */
        fun fromName(name: String?): UserStage = values().find { it.name == name } ?: NONE
    }
}
