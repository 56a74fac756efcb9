package app.bill.item

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.netease.yunxin.nertc.ui.R
import node.BillNode
import provider.NodeItemProvider
import utils.DateFormats
import java.util.Date

/** 单条账单行 Provider：直接将 BillItem 映射到 item_bill_block 布局 */
class BillItemProvider : NodeItemProvider() {

    /**
     * View type 1 and item_bill_block match the non-level-0 case in MultiTypeNodeProvider.
     */
    override val itemViewType get() = 1

    override val layoutId get() = R.layout.item_bill_block

    override fun convert(helper: BaseViewHolder, data: Any) {
        // Data that isn't a BillNode throws ClassCastException here.
        val billItem = data as BillNode
        // Only a BillItem is bound; any other BillNode leaves the row's views as they were.
        if (billItem is BillItem) {
            val info = billItem.billInfo
            helper.setText(R.id.tv_amount, info.amount)
            helper.setText(R.id.tv_title,  info.description)
            val time = DateFormats.forPattern("HH:mm").format(Date(info.timestamp))
            helper.setText(R.id.tv_tag, if (info.source.isNotEmpty()) "$time · 来自${info.source}" else time)
        }
    }
}
