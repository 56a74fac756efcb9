/*
 * Checks what screens inherit from their base, using SettingActivity after a sign-in. The screen
 * is portrait and keeps one loading dialog across repeated show calls. That dialog is closed by
 * dismissLoading or by destroying the screen. The tip dialog shows a title, the message and an OK
 * button, closes on OK and accepts a null message.
 */
package com.zalmeza.sanaig.base

import android.content.pm.ActivityInfo
import android.view.View
import android.view.ViewGroup
import com.lxj.xpopup.impl.ConfirmPopupView
import com.zalmeza.sanaig.Accounts
import com.zalmeza.sanaig.Screens
import com.zalmeza.sanaig.ServerTest
import com.zalmeza.sanaig.ui.setting.SettingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** What every screen gets from its base: portrait, one loading dialog, the tip dialog. */
@RunWith(RobolectricTestRunner::class)
class BaseScreenTest : ServerTest() {
    /**
     * Depth-first search of the window's views; a null result means no confirm popup is attached.
     */
    private fun confirmPopup(root: View): ConfirmPopupView? = when (root) {
        is ConfirmPopupView -> root
        is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { confirmPopup(root.getChildAt(it)) }
        else -> null
    }

    @Test
    fun screenIsPortraitAndShowsOneLoadingDialogUntilItCloses() {
        // The account is signed in before the setting screen opens.
        Accounts.signIn("13800000401")
        val controller = Robolectric.buildActivity(SettingActivity::class.java).setup()
        val screen = controller.get()
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, screen.requestedOrientation)

        screen.showLoading()
        val dialog = screen.loadingDialog!!.dialog
        // A second show must reuse the same dialog, so showing twice never stacks two dialogs.
        screen.showLoading()
        assertSame(dialog, screen.loadingDialog!!.dialog)
        assertTrue(dialog.isShowing)
        screen.dismissLoading()
        assertFalse(dialog.isShowing)

        screen.showLoading()
        // The dialog is still showing when the screen goes through pause, stop and destroy, so
        // this checks that destruction closes it.
        controller.pause().stop().destroy()
        assertFalse(dialog.isShowing)
    }

    @Test
    fun tipDialogShowsTheMessageAndClosesOnOk() {
        Accounts.signIn("13800000402")
        val screen = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        screen.showTipDialog("两次输入密码不一致，请重新输入")
        val tip = confirmPopup(screen.window.decorView)!!
        // Screens.texts reads only visible non-blank texts, so this proves the title, the message
        // and the OK label are all on screen.
        assertTrue(Screens.texts(screen).containsAll(listOf("提示", "两次输入密码不一致，请重新输入", "确定")))
        tip.confirmTextView.performClick()
        // OK must detach the popup from the view tree, not just hide it.
        assertNull(confirmPopup(screen.window.decorView))

        screen.showTipDialog(null)
        assertTrue(confirmPopup(screen.window.decorView) != null)
        // A null message still opens the popup but must not be shown as the text "null".
        assertFalse("null" in Screens.texts(screen))
    }
}
