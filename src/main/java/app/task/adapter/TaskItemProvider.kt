/*
 * Binds a TaskItem row for the node adapter. It hides the bottom divider at the list end or before
 * a group header, then fills the title, subtitle and icon. Depending on the task status, it then
 * shows either a status label or the reward, unit icon and progress text. Nodes that are not a
 * TaskItem leave the row as its previous bind set it.
 */
package app.task.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zalmeza.sanaig.library.model.AmountUnit
import com.zalmeza.sanaig.library.model.TaskStatus
import com.zalmeza.sanaig.library.utils.ImageLoader
import com.blankj.utilcode.util.StringUtils
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider

class TaskItemProvider : BaseNodeProvider() {

    /**
     * Type 1 marks task rows, while the divider check below treats type 0 as a group header, which
     * TextItemProvider reports.
     */
    override val itemViewType: Int
        get() = 1

    override val layoutId: Int
        get() = R.layout.adapter_bill_item

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        val _item = item
        if (_item is TaskItem) {
            // Any exception from the divider lookup is swallowed so the data binding below still
            // runs.
            kotlin.runCatching {
                val position = helper.absoluteAdapterPosition
                // Example: with 5 items, lastPosition is 4, so row 4 hides its divider, and row 2
                // hides it only when row 3 has view type 0.
                val lastPosition = (helper.bindingAdapter?.itemCount ?: 0) - 1
                var hideDivider = false
                if (position == lastPosition) {
                    // 最后一项
                    hideDivider = true
                } else if (position < lastPosition) {
                    // 下一项是组标题时隐藏分割线
                    hideDivider = helper.bindingAdapter?.getItemViewType(position + 1) == 0
                }
                // Visibility is set on every bind so a recycled row never keeps the previous row's
                // divider state.
                helper.setGone(R.id.adapter_bill_item_bottom_line, hideDivider)
            }
            // 绑定数据到视图
            val taskInfo = _item.taskInfo
            helper.setText(R.id.adapter_task_item_title, taskInfo.title)
            helper.setText(R.id.adapter_task_item_subtitle, taskInfo.subTitle)

            // The old image is cleared first so a recycled row whose task has no iconUrl shows
            // nothing instead of the prior task's icon.
            helper.setImageDrawable(R.id.adapter_task_item_iv, null)
            taskInfo.iconUrl?.let {
                ImageLoader.loadRoundedImage(
                    helper.getView<ImageView>(R.id.adapter_task_item_iv),
                    it,
                    com.netease.yunxin.nertc.ui.R.drawable.nim_avatar_default,
                    20
                )
            }
            // A status not matched here leaves these views' visibility and text as the row's
            // previous bind left them.
            when (taskInfo.status) {
                TaskStatus.DONE,
                TaskStatus.DISABLED,
                -> {
                    // Finished or disabled tasks show only the status label, which reads finished
                    // for DONE and incomplete for DISABLED, with the reward icon, reward text and
                    // progress hidden.
                    helper.setGone(R.id.adapter_task_item_to_be_completed, false)
                    helper.setGone(R.id.adapter_task_item_iv_reward, true)
                    helper.setGone(R.id.adapter_task_item_tv_reward, true)
                    helper.setGone(R.id.adapter_task_item_tv_progress, true)
                    helper.setText(
                        R.id.adapter_task_item_to_be_completed, if (taskInfo.status == TaskStatus.DONE) {
                            StringUtils.getString(R.string.finished)
                        } else {
                            StringUtils.getString(R.string.incomplete)
                        }
                    )
                }

                TaskStatus.IN_PROGRESS -> {
                    // A zero amount hides the reward icon, reward text and progress, while any
                    // other amount shows all three.
                    if (taskInfo.amount == 0) {
                        helper.setGone(R.id.adapter_task_item_iv_reward, true)
                        helper.setGone(R.id.adapter_task_item_tv_reward, true)
                        helper.setGone(R.id.adapter_task_item_tv_progress, true)
                    } else {
                        helper.setGone(R.id.adapter_task_item_iv_reward, false)
                        helper.setGone(R.id.adapter_task_item_tv_reward, false)
                        helper.setGone(R.id.adapter_task_item_tv_progress, false)
                    }

                    // In progress, the status label is always hidden.
                    helper.setGone(R.id.adapter_task_item_to_be_completed, true)
                    // Reward text is a plus sign, the amount and the unit string, so amount 50
                    // with GOLD gives "+50" followed by the gold string. Other units leave the
                    // reward text and icon from the previous bind.
                    when (taskInfo.amountUnit) {
                        AmountUnit.DIAMOND -> {
                            helper.setText(
                                R.id.adapter_task_item_tv_reward, "+${
                                    taskInfo.amount
                                }${StringUtils.getString(R.string.diamond)}"
                            )
                            helper.setBackgroundResource(
                                R.id.adapter_task_item_iv_reward,
                                com.netease.nim.uikit.R.drawable.ic_diamond
                            )
                        }

                        AmountUnit.GOLD -> {
                            helper.setText(
                                R.id.adapter_task_item_tv_reward, "+${taskInfo.amount}${
                                    StringUtils.getString(R.string.gold)
                                }"
                            )
                            helper.setBackgroundResource(R.id.adapter_task_item_iv_reward, R.drawable.ic_gold)
                        }

                        else -> {}
                    }

                    // Progress text appears only for multi-step tasks, where currentProgress 2 and
                    // maxProgress 5 give "(2/5)". A maxProgress of 1 or less sets empty text so a
                    // recycled row loses stale progress.
                    if (taskInfo.maxProgress > 1) {
                        helper.setText(
                            R.id.adapter_task_item_tv_progress,
                            "(${taskInfo.currentProgress}/${taskInfo.maxProgress})"
                        )
                    } else {
                        helper.setText(
                            R.id.adapter_task_item_tv_progress,
                            ""
                        )
                    }
                }

                else -> {}
            }
        }
    }
}
