/*
 * Describes one gift item that Gson deserializes, with media links mapped from snake_case keys
 * such as "icon_url" and "svga_url". Every field except tagUrl is lateinit, so equals, hashCode
 * and toString throw until all seven are filled. Equality covers all eight fields, and the hash
 * folds them in declaration order with multiplier 31.
 */
package com.zalmeza.sanaig.library.model

import com.google.gson.annotations.SerializedName as JsonKey

class Gift {
    lateinit var id: String
        private set
    lateinit var amount: String
        private set
    lateinit var description: String
        private set
    lateinit var title: String
        private set

    @field:JsonKey("icon_url")
    lateinit var iconUrl: String
        private set

    @field:JsonKey("svga_url")
    lateinit var svgaUrl: String
        private set

    @field:JsonKey("vap_url")
    lateinit var vapUrl: String
        private set

    /**
     * The one optional field, private and read only inside this class. A missing "tag_url" leaves
     * null, which equals treats as matching another null and hashCode counts as 0.
     */
    @field:JsonKey("tag_url")
    private var tagUrl: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Gift) return false

        if (id != other.id) return false
        if (amount != other.amount) return false
        if (description != other.description) return false
        if (title != other.title) return false
        if (iconUrl != other.iconUrl) return false
        if (svgaUrl != other.svgaUrl) return false
        if (vapUrl != other.vapUrl) return false
        if (tagUrl != other.tagUrl) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + amount.hashCode()
        result = 31 * result + description.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + iconUrl.hashCode()
        result = 31 * result + svgaUrl.hashCode()
        result = 31 * result + vapUrl.hashCode()
        result = 31 * result + (tagUrl?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Gift(" +
                "id=$id, " +
                "amount=$amount, " +
                "description=$description, " +
                "title=$title, " +
                "iconUrl=$iconUrl, " +
                "svgaUrl=$svgaUrl, " +
                "vapUrl=$vapUrl, " +
                "tagUrl=$tagUrl" + ')'
    }
}
