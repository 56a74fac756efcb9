/*
 * Shows income history as a node list where date headers span the full row and bill entries render
 * through BillItemProvider; the adapter starts with no data.
 */
package com.zalmeza.sanaig.ui.income.adapter

import app.bill.item.BillItem
import app.bill.item.BillItemProvider
import app.bill.item.DateHeaderItem
import app.bill.item.MultiTypeNodeProvider
import com.chad.library.adapter.base.BaseNodeAdapter
import com.chad.library.adapter.base.entity.node.BaseNode

class InComeHistoryAdapter : BaseNodeAdapter(null) {

    init {
        addFullSpanNodeProvider(MultiTypeNodeProvider(0))
        addNodeProvider(BillItemProvider())
    }

    /**
     * The returned numbers must equal the item types of the providers registered in init, or the
     * rows cannot be matched to a provider.
     */
    override fun getItemType(data: List<BaseNode>, i: Int): Int {
        return when (data[i]) {
            is DateHeaderItem -> 0
            is BillItem -> 1
            else -> -1
        }
    }
}
