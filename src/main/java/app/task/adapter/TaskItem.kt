/*
 * A leaf tree node holding one task's info; it never has children.
 */
package app.task.adapter

import com.zalmeza.sanaig.library.model.TaskInfo
import com.chad.library.adapter.base.entity.node.BaseNode

class TaskItem(
    val taskInfo: TaskInfo
) : BaseNode() {
    override val childNode: MutableList<BaseNode>?
        get() = null
}
