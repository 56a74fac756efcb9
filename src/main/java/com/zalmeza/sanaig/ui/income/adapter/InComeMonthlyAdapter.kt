/*
 * Binds one month's summary into item_income_list: the title, plus income, withdrawal and tax
 * rows, each built from a diamond amount and its yuan value.
 */
package com.zalmeza.sanaig.ui.income.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zalmeza.sanaig.R
import com.zalmeza.sanaig.ui.income.InComeMonthlyModel

class InComeMonthlyAdapter(List: ArrayList<Any>) :
    BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_income_list, List) {
    override fun convert(holder: BaseViewHolder, item: Any) {
        item as InComeMonthlyModel

        holder.setText(R.id.tv_time, item.title)

        val incomeInfo = item.income
        // Example: amount "100" and amountRMB "10" give "100钻石(10元)"; the withdraw and tax lines
        // below use the same pattern.
        val incomeText = incomeInfo.amount + "钻石(" + incomeInfo.amountRMB + "元)"

        val withdrawInfo = item.withdraw
        val withdrawText = withdrawInfo.amount + "钻石(" + withdrawInfo.amountRMB + "元)"

        val taxInfo = item.tax
        val taxText = taxInfo.amount + "钻石(" + taxInfo.amountRMB + "元)"

        holder.setText(R.id.tv_income, incomeText)
        holder.setText(R.id.tv_withdraw, withdrawText)
        holder.setText(R.id.tv_tax, taxText)
    }
}
