package com.zalmeza.sanaig.ui.income

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import apiserver.MoneyState
import app.bill.item.DateHeaderItem
import app.callback2.UiEvent
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.wuhenzhizao.titlebar.widget.CommonTitleBar
import com.zalmeza.sanaig.R
import com.zalmeza.sanaig.ServerTest
import com.zalmeza.sanaig.library.model.Gender
import com.zalmeza.sanaig.ui.login.LoginScreens
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.text.SimpleDateFormat
import java.util.Date

/** The income history, a page at a time, grouped by day. */
@RunWith(RobolectricTestRunner::class)
class IncomeHistoryTest : ServerTest() {
    @Test
    fun historyGroupsByDayLoadsMoreAndRefreshes() {
        val number = "13900001921"
        val home = IncomeScreens.open(number, Gender.FEMALE, realNamed = true)
        // 15 bills two days ago and 10 three days ago.
        val noon = java.util.Calendar.getInstance().apply { set(java.util.Calendar.HOUR_OF_DAY, 12) }.timeInMillis
        IncomeScreens.wallet(number) {
            for (i in 0..9) it.diamondBills.add(MoneyState.Bill("+${i + 1}", "礼物", "gift", noon - 3 * 86_400_000L + i * 60_000L))
            for (i in 0..14) it.diamondBills.add(MoneyState.Bill("+${i + 1}", "礼物", "gift", noon - 2 * 86_400_000L + i * 60_000L))
        }
        LoginScreens.idleUntil { home.findViewById<CommonTitleBar>(R.id.titleBar).rightTextView.isShown }
        home.findViewById<CommonTitleBar>(R.id.titleBar).rightTextView.performClick()
        val activity = IncomeScreens.start(InComeHistoryActivity::class.java, LoginScreens.nextStarted()!!)
        LoginScreens.idleUntil { activity.supportFragmentManager.fragments.any { it is InComeHistoryFragment } }
        val fragment = activity.supportFragmentManager.fragments.first { it is InComeHistoryFragment } as InComeHistoryFragment
        fun days() = fragment.viewModelLazy.value.items.map { (it as DateHeaderItem).children.size }

        // A page holds 20 bills: two day headers.
        LoginScreens.idleUntil { days() == listOf(15, 5) }
        // The list shows the page, from the main thread after the view model has it: on screen, the day, then its newest bill.
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        fun shownRows() = (0 until list.childCount).map { row ->
            listOf(R.id.title, R.id.tv_amount, R.id.tv_title).mapNotNull { list.getChildAt(row).findViewById<TextView>(it)?.text?.toString() }
        }
        fun topRows(day: Long, amount: String) = listOf(listOf(SimpleDateFormat("yyyy-MM-dd").format(Date(day))), listOf(amount, "礼物"))
        LoginScreens.idleUntil { shownRows().take(2) == topRows(noon - 2 * 86_400_000L, "+15") }

        // Pulling up runs the layout's load-more listener: the next page, from the cursor.
        val refresh = activity.findViewById<SmartRefreshLayout>(R.id.refreshLayout)
        androidx.camera.core.impl.OooOO0_2(15, fragment).onLoadMore(refresh)
        LoginScreens.idleUntil { days() == listOf(15, 10) }

        // Pulling down starts again from the newest bill (a second old: the page asks for bills before its own now).
        val newest = System.currentTimeMillis() - 1000
        IncomeScreens.wallet(number) { it.diamondBills.add(MoneyState.Bill("+7", "礼物", "gift", newest)) }
        UiEvent(15, fragment).onRefresh(refresh)
        LoginScreens.idleUntil { days() == listOf(1, 15, 4) && shownRows().take(2) == topRows(newest, "+7") }
    }
}
