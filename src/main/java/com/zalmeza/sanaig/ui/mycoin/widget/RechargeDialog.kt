/*
 * Bottom sheet for one recharge option. onCreate fills the coin and price text, builds the Alipay
 * radio label from remote config and attaches the pay button's click listener, while
 * getImplLayoutId supplies the layout it inflates.
 */
package com.zalmeza.sanaig.ui.mycoin.widget

import StringUtil.AppConfig
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.session.RemoteConfig2
import com.lxj.xpopup.core.BottomPopupView
import com.luck.picture.lib.OooO_2
import com.zalmeza.sanaig.R
import com.zalmeza.sanaig.library.model.ChargeInfo
import com.zalmeza.sanaig.library.model.WalletPlatform
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.StringUtils

class RechargeDialog(
    activity: FragmentActivity,
    val chargeInfo: ChargeInfo,
    val walletCallback: (WalletPlatform) -> Unit
) : BottomPopupView(activity) {

    public override fun onCreate() {
        findViewById<TextView>(R.id.tv_coin).text = chargeInfo.totalAmount + StringUtils.getString(R.string.coin)
        findViewById<TextView>(R.id.tv_price).text = AppConfig.formatAmount(chargeInfo.getFormattedPrice(), "元", 42f)
        val aliPay = getContext().getString(R.string.alipay_pay)
        var aliPayText = ""
        val serverConfigFetcher = RemoteConfig2.store
        // The reward line is added only when the remote store exists and kShowAlipayReward is
        // true; otherwise the label is just the Alipay name.
        if ((serverConfigFetcher != null) && serverConfigFetcher.getBoolean("kShowAlipayReward", false)) {
            aliPayText = "最高赠送 1999 金币"
            try {
                // The bonus is floor(amount × rate) with a default rate of 0.005, so an amount of
                // 10000 gives 50 coins; if reading or computing fails, the fixed 1999-coin text
                // set above stays.
                val rate = serverConfigFetcher.getFloat("kAlipayExtPercent", 0.005.toFloat())
                aliPayText = "多送 ${ Math.floor(chargeInfo.amount.toDouble() * rate).toInt().toString()} 金币"
            }catch (ignore: Throwable) {
                // Ignore
            }
        }
        val aliPayTv = findViewById<RadioButton>(R.id.radio_alipay)
        val text = if ((aliPayText.length > 0)) aliPay + "\n" + aliPayText else aliPay
        val spannableString = SpannableString(text)
        // The Alipay name is drawn at 14dp. The reward text starts just after the "\n", hence the
        // +1 offset, and is drawn at 11dp in the accent color.
        spannableString.setSpan(AbsoluteSizeSpan(SizeUtils.dp2px((14).toFloat())), 0, aliPay.length, 34)
        if ((aliPayText.length > 0)) {
            spannableString.setSpan(AbsoluteSizeSpan(SizeUtils.dp2px((11).toFloat())), aliPay.length + 1, spannableString.length, 34)
            spannableString.setSpan(
                ForegroundColorSpan(ColorUtils.getColor(com.netease.nim.uikit.R.color.colorAccent)),
                (aliPay.length + 1),
                spannableString.length,
                34
            )
        }
        aliPayTv.text = spannableString
        findViewById<View>(R.id.btn_pay).setOnClickListener(OooO_2(15, this))
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_recharge
    }

    companion object {
        const val TYPE_NONE: Int = 0
    }
}
