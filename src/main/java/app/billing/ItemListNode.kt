package app.billing

import app.node.BillNode

/**
 * 帐单项目列表
 *
 * @param items     项目列表
 * @param timestamp 这个分组的时间戳
 */
class ItemListNode(
    @JvmField val items: MutableList<BillNode>,
    val timestamp: Long
) : BillNode() {

    /**
     * The children are the constructor's items passed through o000OO; timestamp is not used here.
     */
    override fun getItems(): MutableList<BillNode> {
        return items.o000OO()
    }
}
