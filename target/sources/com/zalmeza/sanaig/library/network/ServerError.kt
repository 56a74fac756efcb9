package com.zalmeza.sanaig.library.network

/**
 * message is private, so outside code can read only code and the nullable desc.
 */
data class ServerError(val code: Int, private val message: String, val desc: String?)
