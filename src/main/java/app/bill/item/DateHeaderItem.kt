package app.bill.item

import com.chad.library.adapter.base.entity.node.BaseNode

/** 日期分组节点：childNode 返回子节点列表的副本 */
class DateHeaderItem(val children: ArrayList<BaseNode>, val date: Long) : BaseNode() {
    /**
     * Each read returns a new copy, so callers can't change children through childNode.
     */
    override val childNode: MutableList<BaseNode> get() = children.toMutableList()
}
