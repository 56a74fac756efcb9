/*
 * Runs the transfer-contract screen as the withdraw screen opens it; the isSigned extra decides
 * whether the sign and reject buttons show. The test drives the page load by hand: it waits until
 * the web view is given the contract URL, then calls the chrome client's onProgressChanged itself.
 * Signing is enabled only above 80 percent. A sign is sent to the server and sets the wallet's
 * signedTransferContract; a reject closes the screen unsigned.
 */
package com.zalmeza.sanaig.ui.auth

import android.app.Activity
import android.view.View
import app.session.AppSettings
import com.alibaba.android.arouter.launcher.ARouter
import com.zalmeza.sanaig.Accounts
import com.zalmeza.sanaig.ServerTest
import com.zalmeza.sanaig.TestServer
import com.zalmeza.sanaig.ui.login.LoginScreens
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TransContractTest : ServerTest() {
    /**
     * A getter over the server's live state, read only under synchronized(state).
     */
    private val state get() = TestServer.server.state

    /** Signs [number] in and opens the contract the way the withdraw screen does. */
    private fun open(number: String, signed: Boolean): TransContractActivity {
        AppSettings.settings.put("kShowPolicy", true)
        Accounts.signIn(number)
        // isSigned tells the screen whether the account already signed, which decides whether
        // signLayout shows.
        ARouter.getInstance().build("/app/auth/trans-contract").withBoolean("isSigned", signed).navigation()
        return Robolectric.buildActivity(TransContractActivity::class.java, LoginScreens.nextStarted()).setup().get()
    }

    /** Waits until the contract page was handed to the web view, then reports the page as [progress] % loaded. */
    private fun loaded(screen: TransContractActivity, progress: Int) {
        val web = screen.binding.webContract
        // Idles until the screen has handed a URL to the web view.
        LoginScreens.idleUntil { shadowOf(web).lastLoadedUrl != null }
        assertTrue(shadowOf(web).lastLoadedUrl.endsWith("/contract/transfer"))
        // The shadow web view renders nothing, so the test reports load progress by calling the
        // screen's own chrome client.
        web.webChromeClient!!.onProgressChanged(web, progress)
    }

    private fun signed(number: String) = synchronized(state) {
        // Reads the signed flag from the account's wallet on the server.
        state.money.wallet(state.accountsByPhone[number]!!.id).signedTransferContract
    }

    @Test
    fun contractLoadsAndSigningPastEightyPercentClosesWithOk() {
        val screen = open("13900001611", signed = false)
        assertEquals(View.VISIBLE, screen.binding.signLayout.visibility)
        // The threshold is strictly above 80: at 80 the sign button stays disabled, and 81 enables
        // it.
        loaded(screen, 80)
        assertFalse(screen.binding.signContract.isEnabled)
        loaded(screen, 81)
        assertTrue(screen.binding.signContract.isEnabled)

        screen.binding.signContract.performClick()
        // The screen closes only after the server accepts the signature.
        LoginScreens.idleUntil { screen.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertTrue(signed("13900001611"))
    }

    @Test
    fun signedContractHidesTheButtonsAndRejectClosesUnsigned() {
        val shown = open("13900001612", signed = true)
        loaded(shown, 100)
        // For an already signed account, signLayout is GONE even after the page has fully loaded.
        assertEquals(View.GONE, shown.binding.signLayout.visibility)

        val asked = open("13900001613", signed = false)
        loaded(asked, 100)
        asked.binding.reject.performClick()
        // Reject finishes the screen at once, with no idling in between, and it is
        // RESULT_CANCELED.
        assertTrue(asked.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(asked).resultCode)
        assertFalse(signed("13900001613"))
    }

    @Test
    fun signingRefusedByTheServerShowsItsErrorAndStays() {
        val screen = open("13900001614", signed = false)
        loaded(screen, 100)
        // The session ends on the server (signed in elsewhere, say) before the user signs.
        synchronized(state) { state.accountsByToken.values.removeIf { it.phoneNumber == "13900001614" } }
        screen.binding.signContract.performClick()
        LoginScreens.idleUntil { LoginScreens.lastToast() == "登录已过期，请重新登录" }
        assertFalse(screen.isFinishing)
        assertFalse(signed("13900001614"))
    }
}
