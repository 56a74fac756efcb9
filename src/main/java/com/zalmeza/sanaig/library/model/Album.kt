/*
 * Wraps a list of photos so it can cross an Android Parcel: the photo count is written first, then
 * each photo in list order.
 */
package com.zalmeza.sanaig.library.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class Album(val photos: List<Photo>) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The count must come first because createFromParcel reads it to know how many photos
        // follow.
        out.writeInt(photos.size)
        photos.forEach { it.writeToParcel(out, flags) }
    }

    class Creator : Parcelable.Creator<Album> {
        override fun createFromParcel(parcel: Parcel): Album {
            val photos = parcel.readInt()
            val list = mutableListOf<Photo>()
            for (i in 0..<photos) {
                // Each photo is read with Photo's own creator, in the same order writeToParcel
                // wrote them.
                list.add(parcelableCreator<Photo>().createFromParcel(parcel))
            }
            return Album(list)
        }

        override fun newArray(size: Int): Array<Album?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Album> = Creator()
    }
}
