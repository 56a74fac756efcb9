package app.task.adapter

import com.zalmeza.sanaig.library.model.TaskInfo
import node.BillNode

class TaskItem(
    val taskInfo: TaskInfo
) : BillNode() {
    /**
     * Leaf node: returning null means a task row has no children.
     */
    override fun getItems(): List<BillNode>? {
        return null
    }
}
