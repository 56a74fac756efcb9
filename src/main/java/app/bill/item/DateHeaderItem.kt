package app.bill.item

import node.BillNode

/** 日期分组节点：items 返回子节点列表的副本 */
class DateHeaderItem(val children: ArrayList<BillNode>, val date: Long) : BillNode() {
    /**
     * Each read returns a new copy, so callers can't change children through items.
     */
    override val items: List<BillNode> get() = children.toList()
}
