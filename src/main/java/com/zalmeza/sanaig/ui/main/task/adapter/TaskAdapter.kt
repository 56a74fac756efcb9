package com.zalmeza.sanaig.ui.main.task.adapter

import com.chad.library.adapter.base.BaseNodeAdapter
import o000Oo0O.OooOo_2
import app.task.adapter.TaskGroup
import app.task.adapter.TaskItem
import app.task.adapter.TaskItemProvider
import app.task.adapter.TextItemProvider

class TaskAdapter : BaseNodeAdapter(null) {
    init {
        OooOOo(TextItemProvider(0))
        OooOOoo(TaskItemProvider())
    }

    /**
     * Groups map to view type 0 and items to 1; any other node gets -1.
     */
    override fun OooOOo0(position: Int, data: List<OooOo_2>): Int {
        val node: OooOo_2 = data[position]
        return when (node) {
            is TaskGroup -> 0
            is TaskItem -> 1
            else -> -1
        }
    }

}
