package app.billing

import com.chad.library.adapter.base.entity.node.BaseNode

/**
 * 帐单项目列表
 *
 * @param items     项目列表
 * @param timestamp 这个分组的时间戳
 */
class ItemListNode(
    @JvmField val items: MutableList<BaseNode>,
    val timestamp: Long
) : BaseNode() {

    /**
     * The children are the constructor's items; timestamp is not used here.
     */
    override val childNode: MutableList<BaseNode>
        get() = items
}
