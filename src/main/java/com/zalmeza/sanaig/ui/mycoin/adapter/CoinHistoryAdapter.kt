/*
 * Feeds a node-based coin history list: the constructor registers two node providers, and the base
 * adapter asks getItemType for each position's view type to choose which provider draws that row.
 */
package com.zalmeza.sanaig.ui.mycoin.adapter

import app.bill.item.MultiTypeNodeProvider
import app.task.adapter.TextItemProvider
import app.billing.BillInfoNode
import app.billing.ItemListNode
import com.chad.library.adapter.base.BaseNodeAdapter
import com.chad.library.adapter.base.entity.node.BaseNode

class CoinHistoryAdapter : BaseNodeAdapter(null) {

    init {
        addFullSpanNodeProvider(TextItemProvider(1))
        addNodeProvider(MultiTypeNodeProvider(1))
    }

    override fun getItemType(
        data: List<BaseNode>,
        position: Int
    ): Int {
        val node = data[position]
        // ItemListNode maps to 0 and BillInfoNode to 1; any other node gets -1.
        return if (node is ItemListNode) 0 else if (node is BillInfoNode) 1 else -1
    }
}
