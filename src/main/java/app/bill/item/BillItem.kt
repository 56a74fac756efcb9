/*
 * Wraps one BillInfo as a tree node whose childNode is always null, so it is always a leaf.
 */
package app.bill.item

import com.zalmeza.sanaig.library.model.BillInfo
import com.chad.library.adapter.base.entity.node.BaseNode

/** 单条账单节点 */
class BillItem(val billInfo: BillInfo) : BaseNode() {
    override val childNode: MutableList<BaseNode>?
        get() = null
}
