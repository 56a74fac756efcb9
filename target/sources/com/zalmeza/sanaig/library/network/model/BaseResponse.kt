package com.zalmeza.sanaig.library.network.model

/**
 * isOK is private and defaults to true when no argument is given.
 */
data class BaseResponse(private val isOK: Boolean = true)
