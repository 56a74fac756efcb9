package com.zalmeza.sanaig.library.model

import android.os.Parcel
import android.os.Parcelable

data class StopSingleCertUserModel(
    val femaleUserName:String?,
    val maleUserName:String?,
    val femaleAvatar:String?,
    val maleAvatar:String?):Parcelable{
        /**
         * Returns 0 because only strings are written, with no file descriptors.
         */
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Write order must match the read order in createFromParcel; swapping two writes silently
         * swaps those fields on the receiving side.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(femaleUserName)
            out.writeString(maleUserName)
            out.writeString(femaleAvatar)
            out.writeString(maleAvatar)
        }
        companion object CREATOR : Parcelable.Creator<StopSingleCertUserModel> {
            override fun createFromParcel(parcel: Parcel): StopSingleCertUserModel {
                return StopSingleCertUserModel(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<StopSingleCertUserModel?> {
                return arrayOfNulls(size)
            }
        }


    }
