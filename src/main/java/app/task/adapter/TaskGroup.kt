/*
 * A titled group node whose children are a fresh mutable copy of its task items, or null.
 */
package app.task.adapter

import com.chad.library.adapter.base.entity.node.BaseNode

class TaskGroup(
    taskItems: ArrayList<TaskItem>?,
    val title: String?,
) : BaseNode() {
    val taskItems: List<TaskItem>? = taskItems

    override val childNode: MutableList<BaseNode>?
        get() = taskItems?.toMutableList()
}
