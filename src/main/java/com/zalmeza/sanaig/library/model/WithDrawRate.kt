/*
 * Groups two ChannelRate sets, one per withdrawal method, and picks a single rate by method and
 * wallet platform. getRate and isSameRate both branch on the method first and then read that
 * channel's fields. Parcelling nests the two ChannelRate writes, yunzhanghu before directPay, and
 * the creator reads them back in that same order.
 */
package com.zalmeza.sanaig.library.model

import android.os.Parcel
import android.os.Parcelable

import kotlin.math.abs

import com.google.gson.annotations.SerializedName

/**
 * 费率（字段类型为 Float）
 *
 * - {yunzhanghu, direct_pay} ：打款方式
 * - {wechat_rate, alipay_rate}：收款方式（微信，支付宝）
 */
data class WithDrawRate(
    @SerializedName("yunzhanghu") val yunzhanghu: ChannelRate, // 云账户
    @SerializedName("direct_pay") val directPay: ChannelRate // 微信支付宝提现
) : Parcelable {

    /**
     * 获取指定提现方式+钱包平台的费率
     */
    fun getRate(method: WithDrawMethod, platform: WalletPlatform): Float {
        // Both whens are expressions with no else branch, so they must cover every enum constant;
        // a constant added to either enum stops compiling until it is handled here.
        return when (method) {
            WithDrawMethod.YUNZHANGHU -> when (platform) {
                WalletPlatform.WECHAT -> yunzhanghu.wechatRate
                WalletPlatform.ALIPAY -> yunzhanghu.alipayRate
            }

            WithDrawMethod.DIRECTPAY -> when (platform) {
                WalletPlatform.WECHAT -> directPay.wechatRate
                WalletPlatform.ALIPAY -> directPay.alipayRate
            }
        }
    }

    /**
     * 是否同费率（需要区分提现方式）
     */
    fun isSameRate(method: WithDrawMethod): Boolean {
        return when (method) {
            // Uses a 1e-6 tolerance instead of ==, because float rates can differ in their last
            // bits. For example, 0.006 and 0.0065 differ by 0.0005 and are not the same rate.
            WithDrawMethod.YUNZHANGHU -> abs(yunzhanghu.wechatRate - yunzhanghu.alipayRate) < 1e-6f
            WithDrawMethod.DIRECTPAY -> abs(directPay.wechatRate - directPay.alipayRate) < 1e-6f
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each delegated call writes two floats, so the parcel holds four floats in this order,
        // which createFromParcel must mirror.
        yunzhanghu.writeToParcel(parcel, flags)
        directPay.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<WithDrawRate> {
            // The two reads run in argument order, so yunzhanghu's two floats are taken before
            // directPay's.
            override fun createFromParcel(parcel: Parcel): WithDrawRate = WithDrawRate(
                ChannelRate.CREATOR.createFromParcel(parcel),
                ChannelRate.CREATOR.createFromParcel(parcel)
            )
            override fun newArray(size: Int): Array<WithDrawRate?> = arrayOfNulls(size)
        }
    }
}
