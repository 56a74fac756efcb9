package com.zalmeza.sanaig.ui.setting

import com.zalmeza.sanaig.library.model.HomeTown

/**
 * Every field has a default, so a no-argument instance is the idle state: not loading, no error,
 * no location.
 */
data class SettingViewState(
    val loading: Boolean = false,
    val error: Throwable? = null,
    val location: HomeTown? = null,
    val updated: Boolean = false,
    val isDelete: Boolean = false

)
