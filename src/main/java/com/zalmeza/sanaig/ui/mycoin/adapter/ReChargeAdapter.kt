/*
 * Binds each ChargeInfo into an item_recharge row, showing the coin total with its localized
 * suffix, an optional description, the price in yuan and a divider line.
 */
package com.zalmeza.sanaig.ui.mycoin.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zalmeza.sanaig.R
import com.zalmeza.sanaig.library.model.ChargeInfo
import com.blankj.utilcode.util.StringUtils

class ReChargeAdapter(list: ArrayList<ChargeInfo>) :
    BaseQuickAdapter<ChargeInfo, BaseViewHolder>(R.layout.item_recharge, list) {

    override fun convert(
        holder: BaseViewHolder,
        chargeInfo: ChargeInfo
    ) {
        holder.setText(R.id.tv_coin, chargeInfo.totalAmount + StringUtils.getString(R.string.coin))
        // Rows are recycled, so both branches set the description's visibility; an empty
        // description hides the view.
        if (chargeInfo.description.length > 0) {
            holder.setText(R.id.tv_description, chargeInfo.description)
            holder.setGone(R.id.tv_description, false)
        } else {
            holder.setGone(R.id.tv_description, true)
        }
        holder.setText(R.id.tv_amount, chargeInfo.getFormattedPrice() + "元")
        // Only the last row hides its divider: with 3 options, rows 0 and 1 keep the line and row
        // 2 drops it.
        if (holder.getLayoutPosition() == data.size - 1) {
            holder.setGone(R.id.line, true)
        } else {
            holder.setGone(R.id.line, false)
        }
    }
}
