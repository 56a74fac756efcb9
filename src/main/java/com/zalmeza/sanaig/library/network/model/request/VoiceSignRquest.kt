/*
 * Voice signature body: a nullable file name sent as file_name, plus a length.
 */
package com.zalmeza.sanaig.library.network.model.request

import com.google.gson.annotations.SerializedName as o000000_2

data class VoiceSignRquest(
    // 语音签名 用户个人资料
    @o000000_2("file_name")
    var fileName: String?,
    var length: Long
)
