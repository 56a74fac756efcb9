/*
 * Withdrawal option read from JSON and flattened into a Parcel; the parcel constructor reads
 * fields in the exact order writeToParcel writes them.
 */
package com.zalmeza.sanaig.library.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName as JsonName

data class WithDrawInfo(
    val id: String,
    val amount: String,
    val diamond: String,
    @field:JsonName("first_time_exclusive")
    val isFirstTime: Boolean = false,
) : Parcelable {
    /**
     * Any null string read here throws, and the flag comes back true for any nonzero int.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt() != 0,
    )

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int,
    ) {
        parcel.writeString(id)
        parcel.writeString(amount)
        parcel.writeString(diamond)
        // Written as 1 or 0 to pair with the nonzero check in the parcel constructor.
        parcel.writeInt(if (isFirstTime) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<WithDrawInfo> {
        override fun createFromParcel(parcel: Parcel): WithDrawInfo = WithDrawInfo(parcel)

        override fun newArray(size: Int): Array<WithDrawInfo?> = arrayOfNulls(size)
    }
}
