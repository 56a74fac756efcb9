package com.zalmeza.sanaig.library.model

import android.os.Parcel
import android.os.Parcelable

data class VoiceSign(
    val length: Int,
    val source: String,
) : Parcelable {
    /**
     * Whole seconds from length / 1000, truncated: 2500 gives "2秒".
     */
    val lengthStr: String
        get() = "${length / 1000}秒"

    /**
     * Must read in the order writeToParcel writes: the int, then the string.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
    )

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int,
    ) {
        parcel.writeInt(length)
        parcel.writeString(source)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<VoiceSign> {
        override fun createFromParcel(parcel: Parcel): VoiceSign = VoiceSign(parcel)

        override fun newArray(size: Int): Array<VoiceSign?> = arrayOfNulls(size)
    }
}
