package com.zalmeza.sanaig.ui.income.adapter

import app.bill.item.BillItem
import app.bill.item.BillItemProvider
import app.bill.item.DateHeaderItem
import app.bill.item.MultiTypeNodeProvider
import com.chad.library.adapter.base.BaseNodeAdapter
import node.BillNode

class InComeHistoryAdapter : BaseNodeAdapter(null) {

    init {
        OooOOo(MultiTypeNodeProvider(0))
        OooOOoo(BillItemProvider())
    }

    /**
     * The 0 here must match the type passed to MultiTypeNodeProvider(0). Unknown node types get
     * -1.
     */
    override fun OooOOo0(i: Int, data: List<BillNode>): Int {
        return when (data[i]) {
            is DateHeaderItem -> 0
            is BillItem -> 1
            else -> -1
        }
    }
}
