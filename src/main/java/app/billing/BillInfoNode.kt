/*
 * Wraps one BillInfo as a leaf in a node-tree list.
 */
package app.billing

import com.chad.library.adapter.base.entity.node.BaseNode
import com.zalmeza.sanaig.library.model.BillInfo

/**
 * 帐单信息节点
 */
class BillInfoNode(
    /**
     * 帐单信息
     */
    val billInfo: BillInfo
) : BaseNode() {
    /**
     * Null children mean it never expands.
     */
    override val childNode: MutableList<BaseNode>?
        get() = null
}
