/*
 * Models a user profile that is read from JSON and passed between Android components as a
 * Parcelable. The Gson annotations map snake_case JSON keys onto properties, while writeToParcel
 * and Creator.createFromParcel hand-write the binary form in one shared field order. Computed
 * properties turn raw values into display strings.
 */
package com.zalmeza.sanaig.library.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import com.google.gson.annotations.SerializedName as o000000_2

/**
 * Every caller must supply id, accountId, stage, realPeopleAuth, realNameAuth and registeredAt,
 * which have no defaults; only wechatAvatar can be reassigned.
 */
data class User(
    val id: String,
    @field:o000000_2("account_id")
    val accountId: String,
    @field:o000000_2("im_id")
    val imId: String? = null,
    @field:o000000_2("username")
    val userName: String? = null,
    @field:o000000_2("phone_number")
    val phoneNumber: String? = null,
    val gender: Gender? = null,
    val stage: UserStage,
    val online: Boolean = false,
    val birthday: String? = null,
    val education: Education? = null,
    val height: Int? = null,
    val weight: Int? = null,
    val age: Int? = null,
    val location: String? = null,
    val occupation: String? = null,
    @field:o000000_2("monthly_salary")
    val monthlySalary: String? = null,
    val sign: String? = null,
    @field:o000000_2("custom_greeting")
    val hitting: String? = null,
    val avatar: Photo? = null,
    val album: Album? = null,
    val hometown: HomeTown? = null,
    @field:o000000_2("voice_sign")
    val voiceSign: VoiceSign? = null,
    @field:o000000_2("real_people_auth")
    val realPeopleAuth: Boolean,
    @field:o000000_2("real_name_auth")
    val realNameAuth: Boolean,
    @field:o000000_2("wechat_avatar")
    var wechatAvatar: String? = null,
    @field:o000000_2("registered_at")
    val registeredAt: Long,
) : Parcelable {
    /**
     * Yields null when there is no avatar, but an empty string when the avatar exists and none of
     * its images has the requested size.
     */
    fun getAvatarUrl(imageSize: ImageSize): String? {
        return avatar?.let { from ->
            getImageUrl(from.images, imageSize)
        }
    }

    // Returns the source of the image with the requested size, or an empty string if none matches.
    fun getImageUrl(images: List<Image>, imageSize: ImageSize): String {
        // Scans in list order and returns the first match, so with duplicate sizes the earliest
        // entry wins; an empty list falls through to the empty string.
        for (image in images) {
            if (image.imageSize == imageSize.value) {
                return image.source
            }
        }
        return ""
    }

    /**
     * Null for a missing or non-positive weight, so 65 gives "65kg" and 0 gives null; heightDesc
     * and ageDesc follow the same rule with their own suffixes.
     */
    val weightDesc: String?
        get() = weight?.takeIf { it > 0 }?.let { "${it}kg"}
    val heightDesc: String?
        get() = height?.takeIf { it > 0 }?.let { "${it}cm" }
    val ageDesc: String?
        get() = age?.takeIf {
            it > 0
        }?.let { "${it}岁" }
    /**
     * Delegates entirely to the hometown's desc, returning null when hometown is absent.
     */
    val homeTownDesc: String?
        get() = hometown?.run { desc }

    class Creator : Parcelable.Creator<User> {
        /**
         * Reads values in exactly the order writeToParcel writes them, where a leading int of 0
         * marks an absent nullable field. The !! calls throw if id, accountId or the stage name is
         * null, and valueOf throws on an unknown enum name.
         */
        override fun createFromParcel(parcel: Parcel) = User(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else Gender.valueOf(parcel.readString()!!),
            UserStage.valueOf(parcel.readString()!!),
            parcel.readInt() != 0,
            parcel.readString(),
            if (parcel.readInt() == 0) null else Education.valueOf(parcel.readString()!!),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcelableCreator<Photo>().createFromParcel(parcel),
            if (parcel.readInt() == 0) null else Album.CREATOR.createFromParcel(
                parcel
            ),
            if (parcel.readInt() == 0) null else HomeTown.CREATOR.createFromParcel(
                parcel
            ),
            if (parcel.readInt() == 0) null else VoiceSign.CREATOR.createFromParcel(
                parcel
            ),
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readString(),
            parcel.readLong()
        )

        override fun newArray(size: Int): Array<User?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which the Android framework looks up by name
         * when unparcelling a User.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<User> = Creator()
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Any field added, removed or reordered here must be changed identically in createFromParcel,
     * since the parcel carries no field names.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(accountId)
        out.writeString(imId)
        out.writeString(userName)
        out.writeString(phoneNumber)
        // Nullable non-string values are written as a flag int (0 absent, 1 present) followed by
        // the value; strings rely on writeString storing null itself.
        if (gender == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeString(gender.name)
        }
        // Enums travel as their constant name and are rebuilt with valueOf on the reading side.
        out.writeString(stage.name)
        out.writeInt(if (online) 1 else 0)
        out.writeString(birthday)
        if (education == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeString(education.name)
        }
        if (height == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(height)
        }
        if (weight == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(weight)
        }
        if (age == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(age)
        }
        out.writeString(location)
        out.writeString(occupation)
        out.writeString(monthlySalary)
        out.writeString(sign)
        out.writeString(hitting)
        if (avatar == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // Nested objects write their own fields inline after the flag, and the reader must use
            // the matching creator to consume exactly those bytes.
            avatar.writeToParcel(out, flags)
        }
        if (album == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            album.writeToParcel(out, flags)
        }
        if (hometown == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            hometown.writeToParcel(out, flags)
        }
        if (voiceSign == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            voiceSign.writeToParcel(out, flags)
        }
        out.writeInt(if (realPeopleAuth) 1 else 0)
        out.writeInt(if (realNameAuth) 1 else 0)
        out.writeString(wechatAvatar)
        out.writeLong(registeredAt)
    }

}
