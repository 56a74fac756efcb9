/*
 * Binds each ChargeInfo into an item_charge_select row that shows its total amount, summary and
 * price in yuan. The row whose position equals selectedPosition gets the selected backgrounds and
 * white price text, and every other row gets the unselected look.
 */
package com.zalmeza.sanaig.ui.charge

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zalmeza.sanaig.R
import com.zalmeza.sanaig.library.model.ChargeInfo

class ChargePopupAdapter(
    data: List<ChargeInfo>
) : BaseQuickAdapter<ChargeInfo, BaseViewHolder>(
    R.layout.item_charge_select,
    data as MutableList<ChargeInfo>
) {
    /**
     * Changing it redraws nothing by itself; ChargePopupView sets it and then calls
     * notifyDataSetChanged so every row rebinds. It starts at 0, the first item.
     */
    var selectedPosition = 0

    override fun convert(holder: BaseViewHolder, item: ChargeInfo) {
        if (holder.adapterPosition == selectedPosition) {
            holder.setBackgroundResource(R.id.item_container, R.drawable.item_background_selected)
            holder.setBackgroundResource(R.id.price_container, R.drawable.price_background_selected)
            holder.setTextColorRes(R.id.tv_item_price, com.netease.yunxin.nertc.ui.R.color.white)
        } else {
            holder.setBackgroundResource(R.id.item_container, R.drawable.item_background_unselected)
            holder.setBackgroundResource(R.id.price_container, R.drawable.price_background_unselected)
            holder.setTextColorRes(R.id.tv_item_price, com.netease.nim.uikit.R.color.black_opacity_20)
        }
        holder.setText(R.id.tv_charge_amount, item.totalAmount)
        holder.setText(R.id.tv_item_description, item.summary)
        holder.setText(R.id.tv_item_price, item.getFormattedPrice() + "元")
    }
}
