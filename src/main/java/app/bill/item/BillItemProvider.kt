package app.bill.item

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.netease.yunxin.nertc.ui.R
import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import java.util.Date

/** 单条账单行 Provider：直接将 BillItem 映射到 item_bill_block 布局 */
class BillItemProvider : BaseNodeProvider() {

    /**
     * View type 1 and item_bill_block match the non-level-0 case in MultiTypeNodeProvider.
     */
    override val itemViewType get() = 1

    override val layoutId get() = R.layout.item_bill_block

    override fun convert(helper: BaseViewHolder, data: BaseNode) {
        val billItem = data
        // Only a BillItem is bound; any other node leaves the row's views as they were.
        if (billItem is BillItem) {
            val info = billItem.billInfo
            helper.setText(R.id.tv_amount, info.amount)
            helper.setText(R.id.tv_title,  info.description)
            val time = TimeUtils.getSafeDateFormat("HH:mm").format(Date(info.timestamp))
            helper.setText(R.id.tv_tag, if (info.source.isNotEmpty()) "$time · 来自${info.source}" else time)
        }
    }
}
