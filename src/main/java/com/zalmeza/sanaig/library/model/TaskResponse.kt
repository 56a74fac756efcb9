/*
 * Task list reply holding newbie, daily and vip groups of TaskInfo plus the unfinished_count
 * total, filled by Gson and compared by value.
 */
package com.zalmeza.sanaig.library.model

import com.google.gson.annotations.SerializedName as o000000_2

class TaskResponse {
    /**
     * Stays null when the group is absent from the JSON, so callers must null-check it.
     */
    var newbie: List<TaskInfo>? = null
        private set
    var daily: List<TaskInfo>? = null
        private set
    var vip: List<TaskInfo>? = null
        private set

    @o000000_2("unfinished_count")
    var taskCount: Int = 0
        private set

    override fun toString() = "TaskResponse(newbie=$newbie, daily=$daily, vip=$vip, taskCount=$taskCount)"

    /**
     * Null lists hash as 0, so two responses missing the same groups can still be equal.
     */
    override fun hashCode(): Int {
        var result = newbie?.hashCode() ?: 0
        result = 31 * result + (daily?.hashCode() ?: 0)
        result = 31 * result + (vip?.hashCode() ?: 0)
        result = 31 * result + taskCount
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TaskResponse) return false

        if (newbie != other.newbie) return false
        if (daily != other.daily) return false
        if (vip != other.vip) return false
        if (taskCount != other.taskCount) return false

        return true
    }
}
