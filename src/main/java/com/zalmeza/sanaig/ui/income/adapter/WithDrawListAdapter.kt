/*
 * Binds each withdraw option into item_withdraw_product: a first-time badge, the yuan amount, a
 * diamond price line and a buy label from resources.
 */
package com.zalmeza.sanaig.ui.income.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zalmeza.sanaig.R
import com.zalmeza.sanaig.library.model.WithDrawInfo
import com.blankj.utilcode.util.StringUtils

class WithDrawListAdapter(List: ArrayList<Any>) :
    BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_withdraw_product, List) {
    override fun convert(holder: BaseViewHolder, item: Any) {
        item as WithDrawInfo

        // setGone hides the badge when isFirstTime is false and shows it when true.
        holder.setGone(R.id.iv_first_time, !item.isFirstTime)
        holder.setText(R.id.tv_coin, "${item.amount}元")
        holder.setText(R.id.tv_price, "价格：${item.diamond}${StringUtils.getString(R.string.item_diamondToRMB_rmb)}")
        holder.setText(R.id.tv_buy, StringUtils.getString(R.string.item_withdrawInfo_rmb_buy))
    }
}
