/*
 * Renders a two-level bill list: an instance built with TYPE.LEVEL0 shows a DateHeaderItem as a
 * yyyy-MM-dd title row, and an instance built with any other type value shows a BillInfoNode as an
 * amount, description and HH:mm tag row. View type and layout both follow from the constructor
 * type, so each level needs its own instance. A node of the wrong class for the instance leaves
 * the row's views as they were.
 */
package app.bill.item

import app.billing.BillInfoNode
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.netease.yunxin.nertc.ui.R
import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import java.util.Date

class MultiTypeNodeProvider(val type: Int) : BaseNodeProvider() {

    /**
     * Every type other than LEVEL0 maps to view type 1, so for example type 1 and type 5 share it.
     */
    override val itemViewType: Int
        get() = when (type) {
            TYPE.LEVEL0 -> 0
            else -> 1
        }

    override val layoutId: Int
        get() = when (type) {
            TYPE.LEVEL0 -> R.layout.item_expandable_lv0
            else -> R.layout.item_bill_block
        }

    /**
     * Both branches bind the node the same way.
     */
    override fun convert(helper: BaseViewHolder, data: BaseNode) {
        when (type) {
            TYPE.LEVEL0 -> bindItem(helper, data)
            else -> bindItem(helper, data)
        }
    }

    // 同时兼容一级列表和二级列表
    fun bindItem(helper: BaseViewHolder, node: BaseNode) {
        when (type) {
            TYPE.LEVEL0 -> {
                if (node is DateHeaderItem)
                    helper.setText(R.id.title, TimeUtils.getSafeDateFormat("yyyy-MM-dd").format(Date(node.date)))
            }
            else -> {
                if (node is BillInfoNode) {
                    val billInfo = node.billInfo
                    helper.setText(R.id.tv_amount, billInfo.amount)
                    helper.setText(R.id.tv_title,  billInfo.description)
                    val time = TimeUtils.getSafeDateFormat("HH:mm").format(Date(billInfo.timestamp))
                    // With an empty source the tag is just the time, such as "09:05"; otherwise "·
                    // 来自" and the source follow it.
                    helper.setText(R.id.tv_tag, if (billInfo.source.isNotEmpty()) "$time · 来自${billInfo.source}" else time)
                }
            }
        }
    }

    object TYPE {
        const val LEVEL0 = 0
    }
}
