/*
 * Binds each coin product into item_coin_product: the coin amount, a price line made of the
 * diamond cost plus a string resource, and a fixed buy label taken from resources.
 */
package com.zalmeza.sanaig.ui.income.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zalmeza.sanaig.R
import com.zalmeza.sanaig.library.model.DiamondToCoinItem
import com.blankj.utilcode.util.StringUtils

class DiamondToCoinAdapter(List: ArrayList<Any>) :
    BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_coin_product, List) {
    override fun convert(holder: BaseViewHolder, item: Any) {
        // Every list element must be a DiamondToCoinItem; any other type throws ClassCastException
        // at this cast.
        item as DiamondToCoinItem
        holder.setText(R.id.tv_coin, item.coin)
        "价格：${item.diamond}${StringUtils.getString(R.string.item_diamondToRMB_rmb)}"
            .let { holder.setText(R.id.tv_price, it) }
        holder.setText(
            R.id.tv_buy,
            StringUtils.getString(R.string.item_diamondToRMB_rmb_buy)
        )
    }
}
