/*
 * Holds one task deserialized from JSON by Gson: the aliased SerializedName annotation maps
 * snake_case keys such as current_progress onto fields, while unannotated fields use their own
 * names. Setters are private and nothing in the class assigns them, so values come only from
 * deserialization. equals, hashCode and toString cover every field.
 */
package com.zalmeza.sanaig.library.model

import com.google.gson.annotations.SerializedName as o000000_2

class TaskInfo {
    /**
     * A lateinit property throws UninitializedPropertyAccessException if it is read before being
     * set, so JSON missing id, title, subtitle, amount_unit or task_status breaks toString,
     * hashCode and equals.
     */
    lateinit var id: String
        private set
    lateinit var title: String
        private set
    @o000000_2("subtitle")
    lateinit var subTitle: String
        private set
    /**
     * Numbers absent from the JSON keep this 0 default.
     */
    var amount: Int = 0
        private set
    @o000000_2("goto")
    var gotoURL: String? = null
        private set
    @o000000_2("icon_url")
    var iconUrl: String? = null
        private set
    @o000000_2("current_progress")
    var currentProgress: Int = 0
        private set
    @o000000_2("max_progress")
    var maxProgress: Int = 0
        private set
    @o000000_2("amount_unit")
    lateinit var amountUnit: AmountUnit
        private set
    @o000000_2("task_status")
    lateinit var status: TaskStatus
        private set

    override fun toString() =
        "TaskInfo(id=$id, title=$title, subTitle=$subTitle, amount=$amount, gotoURL=$gotoURL, iconUrl=$iconUrl, currentProgress=$currentProgress, maxProgress=$maxProgress, amountUnit=$amountUnit, status=$status)"

    /**
     * Folds the fields with a multiplier of 31, and null strings count as 0; for example, an id
     * hash of 1 and a title hash of 2 give 33 before the next step.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + subTitle.hashCode()
        result = 31 * result + amount
        result = 31 * result + (gotoURL?.hashCode() ?: 0)
        result = 31 * result + (iconUrl?.hashCode() ?: 0)
        result = 31 * result + currentProgress
        result = 31 * result + maxProgress
        result = 31 * result + amountUnit.hashCode()
        result = 31 * result + status.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TaskInfo) return false

        if (id != other.id) return false
        if (title != other.title) return false
        if (subTitle != other.subTitle) return false
        if (amount != other.amount) return false
        if (gotoURL != other.gotoURL) return false
        if (iconUrl != other.iconUrl) return false
        if (currentProgress != other.currentProgress) return false
        if (maxProgress != other.maxProgress) return false
        if (amountUnit != other.amountUnit) return false
        if (status != other.status) return false

        return true
    }
}
