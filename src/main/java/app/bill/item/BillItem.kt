package app.bill.item

import com.zalmeza.sanaig.library.model.BillInfo
import node.BillNode

/** 单条账单节点 */
class BillItem(val billInfo: BillInfo) : BillNode() {
    /**
     * Null items mark this node as a leaf, with no children to expand.
     */
    override val items: List<BillNode>?
        get() = null
}
