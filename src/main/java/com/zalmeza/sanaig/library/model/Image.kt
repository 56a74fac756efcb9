/*
 * An image reference that is both mapped by Gson ("image_size") and Parcelable. The parcel carries
 * imageSize and then source, and createFromParcel reads them back in that order.
 */
package com.zalmeza.sanaig.library.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * The "" default applies only to Kotlin callers that omit imageSize.
 */
data class Image(@field:JsonKey("image_size") val imageSize: String = "",
                 val source: String) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Image> = Creator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(imageSize)
        out.writeString(source)
    }

    class Creator : Parcelable.Creator<Image> {
        override fun createFromParcel(parcel: Parcel): Image {
            return Image(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<Image?> {
            return arrayOfNulls(size)
        }
    }
}
