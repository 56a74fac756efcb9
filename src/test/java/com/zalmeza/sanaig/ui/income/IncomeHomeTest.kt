/*
 * Drives the income screen against the test server. Each test calls IncomeScreens.open, which
 * seeds the account and wallet on the server and walks from the splash to the income screen. It
 * then runs the main looper with LoginScreens.idleUntil until the server's answers reach the
 * views. Navigation is checked through the intents that LoginScreens.nextStarted takes from the
 * application, in the order they were started.
 */
package com.zalmeza.sanaig.ui.income

import android.app.Activity
import android.view.View
import apiserver.MoneyState
import com.wuhenzhizao.titlebar.widget.CommonTitleBar
import com.zalmeza.sanaig.Accounts
import com.zalmeza.sanaig.R
import com.zalmeza.sanaig.ServerTest
import com.zalmeza.sanaig.library.model.Gender
import com.zalmeza.sanaig.ui.income.IncomeScreens.text
import com.zalmeza.sanaig.ui.login.LoginScreens
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.text.SimpleDateFormat
import java.util.Date

/** The income home, its exchange button and the sub-flows it starts. */
@RunWith(RobolectricTestRunner::class)
class IncomeHomeTest : ServerTest() {
    @Test
    fun homeShowsTheSummaryAndTheRowsOpenTheirFlows() {
        // open also writes the 300 diamonds as a bill dated ten days back, so they are settled.
        // The exchange amount therefore starts with 300.
        val activity = IncomeScreens.open("13900001901", Gender.FEMALE, realNamed = true, diamonds = 300)
        // The auth and the income summary come back in either order.
        LoginScreens.idleUntil { text(activity, R.id.tv_real_name_status) == "张三" && text(activity, R.id.tv_exchange_amount).startsWith("300") }
        // The tip names the day four days before now: 4 × 86 400 000 ms. On 06-15 it reads
        // "06月11日".
        val day = SimpleDateFormat("MM月dd日").format(Date(System.currentTimeMillis() - 4 * 86_400_000L))
        assertEquals("($day 之前对账完成的钻石)", text(activity, R.id.tv_exchange_tip_date))
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.tv_real_people_status).visibility)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.ll_income_item).visibility)

        // A verified row does nothing.
        activity.findViewById<View>(R.id.ll_real_people).performClick()
        // nextStarted returns null when no activity was started since the last call. A click on
        // the verified row must start none.
        assertNull(LoginScreens.nextStarted())

        // The Alipay row opens binding for a result; its RESULT_OK reloads the rows.
        activity.findViewById<View>(R.id.tv_bind_alipay).performClick()
        // The intent is kept because receiveResult needs the very intent that was started in order
        // to route the result back to this activity.
        val bind = LoginScreens.nextStarted()!!
        assertEquals(BindAlipayActivity::class.java.name, bind.component!!.className)
        // The wallet is changed on the server before the result is delivered. The reload that
        // RESULT_OK triggers then reads the bound nickname.
        IncomeScreens.wallet("13900001901") { it.alipayUid = "2088001"; it.alipayNickname = "支付宝用户8001" }
        shadowOf(activity).receiveResult(bind, Activity.RESULT_OK, null)
        LoginScreens.idleUntil { text(activity, R.id.tv_bind_alipay_status) == "支付宝用户8001" }

        activity.findViewById<View>(R.id.tv_bind_wechat).performClick()
        // Only the started class is checked for WeChat; no result is delivered.
        assertEquals(BindWechatActivity::class.java.name, LoginScreens.nextStarted()!!.component!!.className)

        // The title's right text opens the history, its left button closes the screen.
        val title = activity.findViewById<CommonTitleBar>(R.id.titleBar)
        title.rightTextView.performClick()
        assertEquals(InComeHistoryActivity::class.java.name, LoginScreens.nextStarted()!!.component!!.className)
        title.leftImageButton.performClick()
        // isFinishing turns true once the activity has called finish, so the left button closed
        // the screen.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun exchangeAsksNotRealNamedUsersToCertifyFirst() {
        // realNamed = false clears both real-name and real-people flags on the server. The default
        // of 0 diamonds adds no bill.
        val activity = IncomeScreens.open("13900001902", Gender.FEMALE, realNamed = false)
        // A hidden status means the auth answer has been applied before exchange is tapped.
        LoginScreens.idleUntil { activity.findViewById<View>(R.id.tv_real_name_status).visibility == View.GONE }
        activity.findViewById<View>(R.id.button_exchange).performClick()
        assertTrue(LoginScreens.texts(activity).contains("兑换前必须先完成实名认证"))
        LoginScreens.tap(activity, "去认证")
        val next = LoginScreens.nextStarted()!!
        // The auth screen is compared by its class name string.
        assertEquals("com.zalmeza.sanaig.ui.auth.RealNameAuthActivity", next.component!!.className)
    }

    @Test
    fun exchangeOpensDiamondsToCoinsForMenAndWithdrawalForWomen() {
        // Gender.MALE makes open update the profile's gender through AccountUseCase before the
        // session is saved.
        val man = IncomeScreens.open("13900001903", Gender.MALE, realNamed = true, diamonds = 200)
        LoginScreens.idleUntil { text(man, R.id.tv_exchange_amount).startsWith("200") }
        man.findViewById<View>(R.id.button_exchange).performClick()
        // waitFor polls until the last visible fragment is of the given type and returns it.
        IncomeScreens.waitFor<DiamondToCoinFragment>(man)

        val woman = IncomeScreens.open("13900001904", Gender.FEMALE, realNamed = true, diamonds = 200)
        LoginScreens.idleUntil { text(woman, R.id.tv_exchange_amount).startsWith("200") }
        woman.findViewById<View>(R.id.button_exchange).performClick()
        IncomeScreens.waitFor<WithDrawListFragment>(woman)
    }

    @Test
    fun todaysIncomeAboveTheDiamondsLeftShowsZeroNotWithdrawableNotANegativeAmount() {
        // 10.5 diamonds earned today, 10 diamonds left: 10 frozen, 10.5 today.
        Accounts.signIn("13900001905")
        // The earlier sign-in puts the number in accountsByPhone, which wallet dereferences with
        // !!. open later sets the balance to 10 and adds its own settled +10 bill, and this +10.5
        // bill for today is kept.
        IncomeScreens.wallet("13900001905") { it.diamondBills.add(MoneyState.Bill("+10.5", "礼物", "gift", System.currentTimeMillis())) }
        val activity = IncomeScreens.open("13900001905", Gender.FEMALE, realNamed = true, diamonds = 10)
        LoginScreens.idleUntil { text(activity, R.id.tv_today_amount).startsWith("10.5") }
        // The expected value is "0.0" followed by the diamond unit string.
        assertEquals("0.0" + activity.getString(R.string.diamond), text(activity, R.id.tv_cannot_exchange_amount))
    }
}
