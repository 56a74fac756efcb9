/*
 * Pairs a diamond amount with a coin amount under an id, with coin read by Gson from the key gold,
 * and parcels the item as three strings.
 */
package com.zalmeza.sanaig.library.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName as o000000_2

data class DiamondToCoinItem(val id: String, val diamond: String, @o000000_2("gold") val coin: String) :
    Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // These are written in the order id, diamond, coin, and createFromParcel reads them back
        // in that same order.
        out.writeString(id)
        out.writeString(diamond)
        out.writeString(coin)
    }

    class Creator : Parcelable.Creator<DiamondToCoinItem> {
        override fun createFromParcel(parcel: Parcel): DiamondToCoinItem {
            return DiamondToCoinItem(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<DiamondToCoinItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField makes CREATOR a static field, which is where Android looks for it when
         * unparceling this class.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<DiamondToCoinItem> = Creator()
    }
}
