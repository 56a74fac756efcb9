package app.task.adapter

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import app.billing.ItemListNode
import util.DateFormatter
import node.BillNode
import provider.ItemProvider
import java.util.Date

class TextItemProvider(
    private val viewType: Int
) : ItemProvider() { // 0组标题，其他为日期标题

    /**
     * Returns 0 for both title and date headers, so a task row hides its divider before either.
     */
    override fun getItemViewType(): Int {
        return 0
    }

    override fun getLayoutId(): Int {
        return when (viewType) {
            0 -> R.layout.adapter_task_title_item
            else -> R.layout.adapter_bill_day_item
        }
    }

    override fun convert(helper: BaseViewHolder, item: Any) {
        when (viewType) {
            0 -> {
                bindItem(helper, item as BillNode)
            }

            else -> {
                bindItem(helper, item as BillNode)
            }
        }
    }

    /**
     * Nodes of any other class are left unbound.
     */
    fun bindItem(helper: BaseViewHolder, item: BillNode) {
        when (viewType) {
            0 -> {
                if (item is TaskGroup) {
                    helper.setText(
                        R.id.adapter_billList_GroupItemTitle,
                        item.title
                    )
                }
            }

            else -> {
                // The timestamp is read as epoch milliseconds and shown as year-month-day.
                if (item is ItemListNode) {
                    val time = item.timestamp
                    val sdf = DateFormatter.getFormatter("yyyy-MM-dd")
                    helper.setText(
                        R.id.adapter_billList_GroupItemTitle,
                        sdf.format(Date(time))
                    )
                }
            }
        }
    }
}
