package com.zalmeza.sanaig.library.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * 单通道费率
 */
data class ChannelRate(
    @SerializedName("wechat_rate") val wechatRate: Float,
    @SerializedName("alipay_rate") val alipayRate: Float
) : Parcelable {

    /**
     * Writes wechat then alipay. createFromParcel reads them back in the same order, so swapping
     * either side silently exchanges the two rates.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeFloat(wechatRate)
        parcel.writeFloat(alipayRate)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ChannelRate> {
            override fun createFromParcel(parcel: Parcel): ChannelRate =
                ChannelRate(parcel.readFloat(), parcel.readFloat())
            override fun newArray(size: Int): Array<ChannelRate?> = arrayOfNulls(size)
        }
    }
}
