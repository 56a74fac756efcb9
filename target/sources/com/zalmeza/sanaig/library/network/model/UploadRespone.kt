package com.zalmeza.sanaig.library.network.model

/**
 * The real-person flow submits fileName as the photo id for verification.
 */
data class UploadRespone(
    val fileName: String
)
