/*
 * Wraps the gift pager, page dots and coin row in a ConstraintLayout. The layout is inflated in
 * init, but child lookups and wiring happen in onFinishInflate. The view therefore has to come
 * from a layout file before show or updateCoinAmount are used. show loads the cached gift list
 * into the pager and starts a coin refresh, while updateCoinAmount writes a given summary into the
 * amount text.
 */
package com.netease.nim.uikit.business.session.gift

import com.alibaba.android.arouter.launcher.ARouter as ARouterProvider
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.netease.nim.uikit.R
import com.zalmeza.sanaig.library.model.CoinSummary

class GiftPickerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    // UI components
    private lateinit var buttonCoin: Button
    private lateinit var tvTitle: TextView
    private lateinit var tvAmount: TextView
    private lateinit var giftViewPager: ViewPager
    private lateinit var tabDot: TabLayout

    private val adapter: GiftPageAdapter

    init {
        LayoutInflater.from(context).inflate(R.layout.nim_gift_layout, this)
        // The adapter is built here and attached to the pager later, in setupView.
        adapter = GiftPageAdapter(context)
    }

    private fun bind() {
        buttonCoin.setOnClickListener {
            ARouterProvider.getInstance().build("/app/coin/home")
                .navigation()
        }
    }

    private fun setupView() {
        buttonCoin = findViewById(R.id.button_coin_action)
        tvTitle = findViewById(R.id.tv_gift_picker_title)
        tvAmount = findViewById(R.id.tv_coin_amount)
        giftViewPager = findViewById(R.id.gift_view_pager)
        tabDot = findViewById(R.id.gift_tab_dot)
        giftViewPager.adapter = adapter
        // With auto-refresh on, the dots follow the adapter's page count after each setDataList.
        tabDot.setupWithViewPager(giftViewPager, true)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        setupView()
        bind()
    }

    fun show(listener: IGiftSelectedListener) {
        adapter.listener = listener
        // This uses whatever GiftManager already holds and does not fetch new gifts, so it is
        // empty until refreshGiftList has succeeded.
        val giftList = GiftManager.instance.giftList
        adapter.setDataList(giftList)
        // The refreshed summary goes to GiftManager's LiveData. This view does not observe it, so
        // the amount changes only when updateCoinAmount is called.
        GiftManager.instance.refreshCoinAmount()
    }

    @SuppressLint("SetTextI18n")
    fun updateCoinAmount(coinSummary: CoinSummary) {
        tvAmount.text = "金币" + coinSummary.totalAmount
    }
}
