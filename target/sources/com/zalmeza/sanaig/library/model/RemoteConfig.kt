package com.zalmeza.sanaig.library.model

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin emits a no-arg constructor and Gson keeps these
 * defaults for keys absent from the JSON. Coin prices arrive as strings and null means not sent.
 * The special_affinity_list key fills specialAffinityString as one unparsed string.
 * alipayExtPercent 0.005 is 0.5%, so 1 on an amount of 200.
 */
data class RemoteConfig(
    @SerializedName("enable_welcome_card")
    val enableWelcomeCard: Boolean = false,
    @SerializedName("enable_unlock_wechat")
    val enableUnlockWechat: Boolean = false,
    @SerializedName("enable_wechat_withdraw")
    val enableWechatWithDraw: Boolean = true,
    @SerializedName("message_coin")
    val messageCoin: String? = null,
    @SerializedName("image_coin")
    val imageCoin: String? = null,
    @SerializedName("audio_call_coin")
    val audioCallCoin: String? = null,
    @SerializedName("video_call_coin")
    val videoCallCoin: String? = null,
    @SerializedName("female_av_call_duration")
    val femaleAVCallDuration: Long? = null,
    @SerializedName("text_strategy_affinity")
    val textStrategyAffinity: Float? = null,
    @SerializedName("image_strategy_affinity")
    val imageStrategyAffinity: Float? = null,
    @SerializedName("av_min_affinity")
    val avMinAffinity: Float? = null,
    @SerializedName("unlock_min_affinity")
    val unlockMinAffinity: Float? = null,
    @SerializedName("unlock_max_affinity")
    val unlockMaxAffinity: Float? = null,
    @SerializedName("income_rate_tip")
    val incomeRateTip: String? = null,
    @SerializedName("special_affinity_list")
    val specialAffinityString: String? = null,
    @SerializedName("max_load_day")
    val maxLoadDay: Int = 7,
    @SerializedName("enable_exchange_wechat_tip")
    val enableExchangeWechatTip: Boolean = true,
    @SerializedName("lock_hometown_day")
    val lockHomeTownDay: Int = 30,
    @SerializedName("alipay_ext_percent")
    val alipayExtPercent: Float = 0.005f,
    @SerializedName("show_alipay_reward")
    val showAlipayReward: Boolean = false,
    @SerializedName("show_change_affinity")
    val showChangeAffinity: Boolean = false,
    @SerializedName("show_stop_single_cert")
    val showStopSingleCert: Boolean = false,
    @SerializedName("new_user_day")
    val newUserDay: Int = 3
)
