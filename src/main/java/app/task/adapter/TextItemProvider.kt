/*
 * Binds header rows for the node adapter. With viewType 0 it shows a TaskGroup's title, and with
 * any other value an ItemListNode's timestamp as a date, each using its own layout.
 */
package app.task.adapter

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import app.billing.ItemListNode
import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import java.util.Date

class TextItemProvider(
    private val viewType: Int
) : BaseNodeProvider() { // 0组标题，其他为日期标题

    /**
     * Returns 0 regardless of viewType, which TaskItemProvider reads as a header when deciding
     * whether to hide a divider.
     */
    override val itemViewType: Int
        get() = 0

    override val layoutId: Int
        get() = when (viewType) {
            0 -> R.layout.adapter_task_title_item
            else -> R.layout.adapter_bill_day_item
        }

    /**
     * Both branches call bindItem, which makes the viewType choice itself.
     */
    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        when (viewType) {
            0 -> {
                bindItem(helper, item)
            }

            else -> {
                bindItem(helper, item)
            }
        }
    }

    fun bindItem(helper: BaseViewHolder, item: BaseNode) {
        when (viewType) {
            0 -> {
                // A node of the wrong type leaves the title from the previous bind.
                if (item is TaskGroup) {
                    helper.setText(
                        R.id.adapter_billList_GroupItemTitle,
                        item.title
                    )
                }
            }

            else -> {
                if (item is ItemListNode) {
                    // The timestamp is read as milliseconds since the epoch, as Date(Long)
                    // requires, and printed as year-month-day in the default time zone.
                    val time = item.timestamp
                    val sdf = TimeUtils.getSafeDateFormat("yyyy-MM-dd")
                    helper.setText(
                        R.id.adapter_billList_GroupItemTitle,
                        sdf.format(Date(time))
                    )
                }
            }
        }
    }
}
