/*
 * Shows charge options in a horizontal list with a title and coin balance, and starts a payment
 * for the selected option. onCreate attaches the adapter, preselects the first item flagged
 * selected, and wires item clicks, the close button and the two pay buttons. Each pay button reads
 * the adapter's current selection, logs a begin_checkout event and passes the item and platform to
 * onChargeCallback, which does the actual payment. The Alipay button's label is rebuilt from
 * remote config on every selection.
 */
package com.zalmeza.sanaig.ui.charge

import app.analytics.AnalyticsTracker
import android.annotation.SuppressLint
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.session.RemoteConfig2
import com.zalmeza.sanaig.R
import com.zalmeza.sanaig.library.model.ChargeInfo
import com.zalmeza.sanaig.library.model.WalletPlatform
import com.zalmeza.sanaig.library.utils.SCenterPopupView
import com.zalmeza.sanaig.utils.City
import com.zalmeza.sanaig.utils.ProfileOptions
import com.blankj.utilcode.util.SizeUtils
import kotlin.math.floor
import kotlin.random.Random

class ChargePopupView(
    activity: ChargePopupActivity,
    val chargeList: List<ChargeInfo>,
    private val title: String?,
    private val balance: String?,
    private val onChargeCallback: (ChargeInfo, WalletPlatform) -> Unit
) : SCenterPopupView(activity) {

    /**
     * Built on first use, in onCreate. It shares chargeList, so positions in the adapter match
     * indexes in that list.
     */
    private val adapter by lazy { ChargePopupAdapter(chargeList) }
    private val rewardHelper = ProfileOptions()

    fun startPay(
        info: ChargeInfo,
        platform: WalletPlatform
    ) {
        // A when used as an expression must cover every WalletPlatform value, so a new platform
        // fails to compile until it is mapped here.
        val methodName = when (platform) {
            WalletPlatform.WECHAT -> "wechat"
            WalletPlatform.ALIPAY -> "alipay"
        }

        AnalyticsTracker.logEvent(
            "begin_checkout",
            mapOf(
                "item_id" to info.id,
                "item_name" to info.title,
                "virtual_value" to info.totalAmount,
                "value" to info.price.toDouble(),
                "method" to methodName,
                "item_id" to info.id,
                "item_name" to info.title
            )
        )

        onChargeCallback(info, platform)
    }

    private val payTips: String
        get() {
            val builder = StringBuilder()
            val names = rewardHelper.provinces.toMutableList()
            val lists = rewardHelper.cityLists.toMutableList()
            val amounts = mutableListOf("3", "9", "30", "99", "199")
            val minutes = mutableListOf("1", "2", "2", "2", "2", "2", "3", "3", "3", "5", "5")
            for (i in 0..5) {
                val provincePos = Random.nextInt(0, names.size)
                val cityPosArr = lists[provincePos]
                val cityPos = Random.nextInt(0, cityPosArr.size)
                val provinceName: City =
                    names[provincePos]
                val cityName: City =
                    cityPosArr[cityPos]
                val amount = amounts[Random.nextInt(0, amounts.size)]
                val minute = minutes[Random.nextInt(0, minutes.size)]
                val string =
                    "&nbsp;&nbsp;&nbsp;&nbsp;<b>" + provinceName.name + "</b>，<b>" + cityName.name + "</b>的用户" + minute + "分钟前充值了 <b>" + amount + "</b> 元&nbsp;&nbsp;&nbsp;&nbsp;"
                builder.append(string)
            }
            return builder.toString()
        }

    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        findViewById<RecyclerView>(R.id.rc_charge_list).also {
            it.layoutManager = LinearLayoutManager(
                context, RecyclerView.HORIZONTAL, false
            )
            it.adapter = adapter
        }
        // Selects the first item whose selected flag is set and stops; with flags at indexes 2 and
        // 4, the selection becomes 2. With no flag, the adapter's default of 0 stays, and a redraw
        // happens only when the index changed.
        for ((index, chargeInfo) in chargeList.withIndex()) {
            if (chargeInfo.selected) {
                if (index != adapter.selectedPosition) {
                    adapter.selectedPosition = index
                    adapter.notifyDataSetChanged()
                }
                break
            }
        }
        findViewById<TextView>(R.id.tv_title).text = title
        findViewById<TextView>(R.id.tv_coin_amount).text = "当前余额：${balance}金币"
        // Called after the preselection so the reward text matches the preselected item.
        this.updateAlipayText()
        adapter.setOnItemClickListener { chargeAdapter, view, position ->
            val info = chargeAdapter.getItem(position) as ChargeInfo
            AnalyticsTracker.logEvent(
                "charge_popup_select_item",
                mapOf(
                    "virtual_value" to info.totalAmount,
                    "value" to info.price.toDouble(),
                    "item_id" to info.id,
                    "item_name" to info.title
                )
            )
            // Clicking the row that is already selected skips the redraw, but it still logs the
            // event and recomputes the Alipay text.
            if (position != adapter.selectedPosition) {
                adapter.selectedPosition = position
                adapter.notifyDataSetChanged()
            }
            updateAlipayText()
        }
        findViewById<ImageView>(R.id.button_close)
            .setOnClickListener {
                dismiss()
            }
        findViewById<Button>(R.id.button_alipay)
            .setOnClickListener {
                startPay(
                    adapter
                        .getItem(
                            adapter.selectedPosition
                        ) as ChargeInfo,
                    WalletPlatform.ALIPAY
                )
            }
        findViewById<Button>(R.id.button_wechat)
            .setOnClickListener {
                startPay(
                    adapter
                        .getItem(
                            adapter.selectedPosition
                        ) as ChargeInfo,
                    WalletPlatform.WECHAT
                )
            }
    }

    /**
     * Rebuilds the Alipay button label: either the localized title alone, or the title plus a
     * reward on a second, smaller line.
     */
    fun updateAlipayText() {
        val title = context.getString(R.string.alipay_pay)
        val rewardText = run {
            // The reward line appears only when kShowAlipayReward is true; a null store or a
            // missing key gives false and an empty reward.
            if (RemoteConfig2.store?.getBoolean(
                    "kShowAlipayReward", false
                ) == true) {
                try {
                    // Reward coins are floor(amount × factor), with the factor defaulting to
                    // 0.005. An amount of 6000 gives 30, shown as 多送 30 金币. Any exception here
                    // falls back to a fixed text.
                    val ali_payFactor = RemoteConfig2.store?.getFloat("kAlipayExtPercent", 0.005f) ?: 0.005f
                    val item = adapter.getItem(adapter.selectedPosition)
                    val reward =
                        floor(
                            item.amount.toDouble() * ali_payFactor
                        ).toInt().toString() + " 金币"
                    "多送 $reward"
                } catch (e: Throwable) {
                    "最高赠送 199 金币"
                }
            } else {
                ""
            }
        }
        // The newline is one character, which is why the reward span starts at title.length + 1.
        val text = if (rewardText.isNotEmpty()) {
            title + "\n" + rewardText
        } else {
            title
        }
        val spannable = SpannableString(text)
        // The title gets 16 dp and the reward 11 dp, converted to pixels for AbsoluteSizeSpan. For
        // a title of n characters, the spans cover 0 to n and n + 1 to the end, skipping the
        // newline at n.
        spannable.setSpan(
            AbsoluteSizeSpan(SizeUtils.dp2px(16.0f)),
            0,
            title.length,
            Spanned.SPAN_EXCLUSIVE_INCLUSIVE
        )
        if (rewardText.isNotEmpty()) {
            spannable.setSpan(
                AbsoluteSizeSpan(SizeUtils.dp2px(11.0f)),
                title.length + 1,
                spannable.length,
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE
            )
        }
        findViewById<TextView>(R.id.button_alipay).text = spannable
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_charge_view
    }

}
