package app.billing

import app.node.BillNode
import com.zalmeza.sanaig.library.model.BillInfo

/**
 * 帐单信息节点
 */
class BillInfoNode(
    /**
     * 帐单信息
     */
    val billInfo: BillInfo
) : BillNode() {
    /**
     * A bill info node is a leaf, so it has no child items.
     */
    override fun getItems(): MutableList<BillNode>? {
        return null
    }
}
