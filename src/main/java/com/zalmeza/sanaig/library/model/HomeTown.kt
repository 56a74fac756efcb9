/*
 * A location value that can be written to and read from an Android Parcel. The data class supplies
 * equals, hashCode and copy from the three constructor fields.
 */
package com.zalmeza.sanaig.library.model

import android.os.Parcel
import android.os.Parcelable

data class HomeTown(val city: String, val province: String, val code: String) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HomeTown> = Creator()
    }

    /**
     * Puts the province first, then the city: province "Zhejiang" and city "Hangzhou" give
     * "Zhejiang-Hangzhou".
     */
    val desc: String
        get() = province + "-" + city

    override fun describeContents(): Int {
            return 0
        }

    /**
     * Writes city, province and code in that order. createFromParcel reads them back by position
     * in the same order, so reordering either side swaps fields.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(city)
        out.writeString(province)
        out.writeString(code)
    }

    class Creator : Parcelable.Creator<HomeTown> {
        override fun createFromParcel(parcel: Parcel): HomeTown {
            return HomeTown(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<HomeTown?> {
            return arrayOfNulls(size)
        }
    }
}
