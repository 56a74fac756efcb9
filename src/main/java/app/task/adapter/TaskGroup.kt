package app.task.adapter

import node.BillNode

class TaskGroup(
    taskItems: ArrayList<TaskItem>?,
    val title: String?,
) : BillNode() {
    val taskItems: List<TaskItem>? = taskItems

    override fun getItems(): List<BillNode>? {
        // Returns a new copy, so callers cannot change taskItems through it.
        return taskItems?.toMutableList()
    }
}
