/*
 * Profile update body in which every field is nullable and defaults to null, so a caller can set
 * only the fields it changes. Four properties take other names on the wire: userName becomes
 * username, monthlySalary becomes monthly_salary, hitting becomes custom_greeting, and voiceSign
 * becomes voice_sign.
 */
package com.zalmeza.sanaig.library.network.model.request

import com.zalmeza.sanaig.library.model.Education
import com.zalmeza.sanaig.library.model.Gender
import com.zalmeza.sanaig.library.model.HomeTown

import com.google.gson.annotations.SerializedName as o000000_2

data class UpdateProfileRequest(
    // 用户个人资料
    @o000000_2("username")
    var userName: String? = null, // 姓名
    var gender: Gender? = null, // 性别
    var birthday: String? = null, // 生日
    var hometown: HomeTown? = null, // 家乡
    var avatars: List<String>? = null, // 头像列表
    var education: Education? = null, // 学历
    var height: Int? = null, // 身高，
    var weight: Int? = null, // 体重
    var occupation: String? = null, // 职业
    @o000000_2("monthly_salary")
    var monthlySalary: String? = null, // 月收入
    var sign: String? = null, // 个性签名
    @o000000_2("custom_greeting")
    var hitting: String? = null, // 自定义招呼语
    @o000000_2("voice_sign")
    var voiceSign: VoiceSignRquest? = null, // 语音签名
    var source: UpdateSource? = null // 更新源
)
