/*
 * Each test seeds an account with a diamond balance, opens the income home and presses the
 * exchange button through exchangePage. Which page opens follows the account's gender: the male
 * tests wait for DiamondToCoinFragment and the female tests wait for WithDrawListFragment. The
 * tests tap list items, then check the last toast, the fragment on top and the server wallet
 * through IncomeScreens.wallet. Lambdas passed to IncomeScreens.wallet are also used to set server
 * fields before the flow reads them, such as a bound Alipay uid and a signed transfer contract.
 */
package com.zalmeza.sanaig.ui.income

import android.view.View
import android.view.WindowManager
import app.session.UserSession
import com.blankj.utilcode.util.ActivityUtils
import com.zalmeza.sanaig.R
import com.zalmeza.sanaig.ServerTest
import com.zalmeza.sanaig.library.model.Gender
import com.zalmeza.sanaig.ui.income.IncomeScreens.text
import com.zalmeza.sanaig.ui.login.LoginScreens
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Exchanging diamonds to coins and withdrawing, from the income home's exchange button. */
@RunWith(RobolectricTestRunner::class)
class ExchangeWithdrawTest : ServerTest() {
    private fun exchangePage(number: String, gender: Gender, diamonds: Int): InComeActivity {
        val activity = IncomeScreens.open(number, gender, realNamed = true, diamonds = diamonds)
        // The exchange amount starts with the seeded count, for example "600", only once the home
        // has loaded the wallet; pressing the button earlier could act on an empty balance.
        LoginScreens.idleUntil { text(activity, R.id.tv_exchange_amount).startsWith("$diamonds") }
        activity.findViewById<View>(R.id.button_exchange).performClick()
        return activity
    }

    @Test
    fun manExchangesDiamondsForCoins() {
        val activity = exchangePage("13900001911", Gender.MALE, 600)
        IncomeScreens.waitFor<DiamondToCoinFragment>(activity)
        // The first item takes 100 diamonds.
        tapItem(activity, R.id.rc_diamond_coin, 0)
        LoginScreens.idleUntil { activity.isFinishing }
        // 600 diamonds minus 100 for the first item leaves 500; the lambda returns the coin count
        // so the toast can be checked against it.
        val coins = IncomeScreens.wallet("13900001911") { assertEquals(500, it.diamonds.toInt()); it.coins.toInt() }
        assertTrue(coins > 0)
        // The success toast quotes the same coin count that the wallet now holds.
        assertEquals("兑换 $coins 金币成功", LoginScreens.lastToast())
    }

    @Test
    fun tooFewDiamondsToastsTheError() {
        val activity = exchangePage("13900001912", Gender.MALE, 50)
        IncomeScreens.waitFor<DiamondToCoinFragment>(activity)
        tapItem(activity, R.id.rc_diamond_coin, 0)
        // 50 diamonds are fewer than the 100 the first item costs, so the insufficient_coins toast
        // appears.
        LoginScreens.idleUntil { LoginScreens.lastToast() == activity.getString(R.string.insufficient_coins) }
        // The balance is unchanged and the page stays open.
        IncomeScreens.wallet("13900001912") { assertEquals(50, it.diamonds.toInt()) }
        assertTrue(!activity.isFinishing)
    }

    @Test
    fun womanWithdrawsToHerAlipay() {
        val activity = exchangePage("13900001913", Gender.FEMALE, 300)
        // The uid and the contract are set on the server before the withdrawal list loads.
        IncomeScreens.wallet("13900001913") { it.alipayUid = "2088013"; it.signedTransferContract = true }
        IncomeScreens.waitFor<WithDrawListFragment>(activity)
        // The window carries FLAG_SECURE while the withdrawal pages are shown.
        assertNotEquals(0, activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_SECURE)
        // The first-time item: 1 yuan for 10 diamonds.
        tapItem(activity, R.id.rc_withdraw, 0)
        val detail = IncomeScreens.waitFor<WithDrawDetailFragment>(activity)
        // The action button is pressed only after the detail page reports the agreement as
        // accepted.
        LoginScreens.idleUntil { detail.isAgreed }
        activity.findViewById<View>(R.id.button_action).performClick()
        val result = IncomeScreens.waitFor<WithDrawResultFragment>(activity)
        IncomeScreens.wallet("13900001913") {
            // 300 diamonds minus 10 for the first-time item leaves 290, with a single withdrawal
            // on the alipay channel.
            assertEquals(290, it.diamonds.toInt())
            assertEquals("alipay", it.withdrawals.single().channel)
        }
        result.requireView().findViewById<View>(R.id.button_finish).performClick()
        // The finish button on the result page closes the activity.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun withdrawalRefusedByTheServerIsToasted() {
        val activity = exchangePage("13900001914", Gender.FEMALE, 300)
        IncomeScreens.wallet("13900001914") { it.alipayUid = "2088014"; it.signedTransferContract = true }
        IncomeScreens.waitFor<WithDrawListFragment>(activity)
        // 500 yuan for 5000 diamonds: the server refuses, too few diamonds.
        tapItem(activity, R.id.rc_withdraw, 4)
        val detail = IncomeScreens.waitFor<WithDrawDetailFragment>(activity)
        LoginScreens.idleUntil { detail.isAgreed }
        activity.findViewById<View>(R.id.button_action).performClick()
        // Waits for the refusal toast given by this string resource.
        LoginScreens.idleUntil { LoginScreens.lastToast() == activity.getString(2131820879) }
        // After the refusal the diamonds are unchanged, no withdrawal is recorded and the detail
        // page stays on top.
        IncomeScreens.wallet("13900001914") { assertEquals(300, it.diamonds.toInt()); assertTrue(it.withdrawals.isEmpty()) }
        assertTrue(IncomeScreens.top(activity) is WithDrawDetailFragment)
    }

    @Test
    fun bindingAChannelWithoutRealNameInTheSessionAsksForIt() {
        val activity = exchangePage("13900001916", Gender.FEMALE, 300)
        IncomeScreens.waitFor<WithDrawListFragment>(activity)
        tapItem(activity, R.id.rc_withdraw, 0)
        val detail = IncomeScreens.waitFor<WithDrawDetailFragment>(activity)
        LoginScreens.idleUntil { detail.isRealNameVerified }
        // The session holds no certification, as after a login made before it.
        UserSession.store!!.encode("kAuthRealName", false)
        // The Alipay bind link is on the detail page's own view.
        detail.requireView().findViewById<View>(R.id.tv_bind_alipay).performClick()
        // Without a stored certification, binding opens a dialog that asks for real-name
        // verification first.
        assertTrue(LoginScreens.texts(activity).contains("绑定前必须先完成实名认证"))
        LoginScreens.tap(activity, "去认证")
        // "去认证" starts RealNameAuthActivity.
        assertEquals("com.zalmeza.sanaig.ui.auth.RealNameAuthActivity", LoginScreens.nextStarted()!!.component!!.className)
    }

    @Test
    fun recreatedOnTheExchangePageTheExchangeStaysShownOverTheHiddenHome() {
        val activity = exchangePage("13900001915", Gender.MALE, 600)
        IncomeScreens.waitFor<DiamondToCoinFragment>(activity)
        // The screen is recreated (as on a configuration change) with the exchange page on top.
        activity.recreate()
        // `recreate` replaces the activity, so the test waits until the top activity is a
        // different instance.
        LoginScreens.idleUntil { ActivityUtils.getTopActivity() !== activity }
        val again = ActivityUtils.getTopActivity() as InComeActivity
        assertTrue(IncomeScreens.top(again) is DiamondToCoinFragment)
        // After recreation the exchange page is still on top, and the home fragment tagged
        // InComeHome stays hidden beneath it.
        assertTrue(again.supportFragmentManager.findFragmentByTag("InComeHome")!!.isHidden)
    }
}
