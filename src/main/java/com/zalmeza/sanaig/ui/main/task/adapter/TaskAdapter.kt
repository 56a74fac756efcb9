/*
 * Shows task groups and task items as a one-column node list. getItemType gives each node an item
 * type, and the providers registered in init draw those types.
 */
package com.zalmeza.sanaig.ui.main.task.adapter

import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseNodeAdapter
import com.chad.library.adapter.base.entity.node.BaseNode
import app.task.adapter.TaskGroup
import app.task.adapter.TaskItem
import app.task.adapter.TaskItemProvider
import app.task.adapter.TextItemProvider

class TaskAdapter : BaseNodeAdapter(null) {
    init {
        // The text provider is registered as full-span, so its rows fill the whole row width.
        addFullSpanNodeProvider(TextItemProvider(0))
        addNodeProvider(TaskItemProvider())
    }

    /**
     * A TaskGroup is type 0, a TaskItem is type 1, and any other node gets -1.
     */
    override fun getItemType(data: List<BaseNode>, position: Int): Int {
        val node: BaseNode = data[position]
        return when (node) {
            is TaskGroup -> 0
            is TaskItem -> 1
            else -> -1
        }
    }

    /** Lays the list out as one column, on the list it is attached to. */
    fun setup() {
        recyclerView.layoutManager = LinearLayoutManager(context)
    }
}
