/*
 * Reacts to a change of withdrawal channel on the detail fragment. Choosing WeChat is refused and
 * switched back to Alipay if WeChat was marked invalid today. Otherwise each channel recomputes
 * isAgreed from real-name status and its own binding flag, sets the tip text and refreshes the
 * button.
 */
package com.zalmeza.sanaig.ui.income

import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import com.blankj.utilcode.util.ToastUtils
import com.zalmeza.sanaig.R
import app.session.UserSession
import java.util.Calendar

/**
 * 收款方式切换监听。
 */
class WithDrawChannelListener(private val fragment: WithDrawDetailFragment) : RadioGroup.OnCheckedChangeListener {

    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        if (checkedId == (fragment.findCachedViewById(R.id.rb_wechat) as RadioButton).id) {
            // A missing store or key gives 0, which falls before today's midnight and so never
            // blocks WeChat.
            val wxInvalidDate = UserSession.store?.getLong("kWechatWithdrawInvalidDate", 0L) ?: 0L
            // 当天零点
            val calendar = Calendar.getInstance()
            calendar.set(Calendar.HOUR_OF_DAY, 0)
            calendar.set(Calendar.SECOND, 0)
            calendar.set(Calendar.MINUTE, 0)
            calendar.set(Calendar.MILLISECOND, 0)
            // The check below uses the window [midnight, midnight + 86,400,000 ms); for example, a
            // stored time of 23:59 today blocks WeChat, while 00:00 tomorrow does not.
            val startOfToday = calendar.timeInMillis
            // 微信提现当天不可用时切回支付宝并提示
            if (wxInvalidDate >= startOfToday && wxInvalidDate < startOfToday + 86400000L) {
                (fragment.findCachedViewById(R.id.rb_alipay) as RadioButton).isChecked = true
                ToastUtils.showShort(2131821501)
                // Returns before isAgreed or the button are updated for this change.
                return
            }
            fragment.isAgreed = fragment.isRealNameVerified && fragment.isWechatBound
            (fragment.findCachedViewById(R.id.tv_button_unable_tip) as TextView).text =
                fragment.getString(2131821513)
        } else {
            fragment.isAgreed = fragment.isRealNameVerified && fragment.isBindingDone
            (fragment.findCachedViewById(R.id.tv_button_unable_tip) as TextView).text =
                fragment.getString(2131821510)
        }
        fragment.updateButtonState(fragment.isAgreed)
    }
}
