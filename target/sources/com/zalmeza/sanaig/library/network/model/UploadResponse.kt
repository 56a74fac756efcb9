package com.zalmeza.sanaig.library.network.model

/**
 * fileName is always present, while url may be null.
 */
data class UploadResponse(val fileName: String, val url: String?)
