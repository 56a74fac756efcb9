/*
 * Runs real-name verification (name, ID number and a face check) against the in-process test
 * server. Each test signs a woman in, opens the screen through its pop-up, and submits a name and
 * an ID number, confirming them in the pop-up when the app accepts them. The test then reads the
 * certifications the server holds for that account and the local session flag.
 * FaceVerification.passNext makes the next face check pass; without it the check does not pass. A
 * certification counts as done only once the test completes it on the server.
 */
package com.zalmeza.sanaig.ui.auth

import android.Manifest
import android.app.Activity
import android.os.Looper
import app.container.FaceVerification
import app.session.AppSettings
import app.session.UserSession
import apiserver.MoneyState
import com.alibaba.android.arouter.launcher.ARouter
import com.zalmeza.sanaig.Accounts
import com.zalmeza.sanaig.AppRule
import com.zalmeza.sanaig.R
import com.zalmeza.sanaig.TestServer
import com.zalmeza.sanaig.ui.login.LoginScreens
import com.zalmeza.sanaig.ui.popup.RealNameAuthPopupActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RealNameAuthTest {
    /**
     * This class uses AppRule directly instead of the ServerTest base, so it starts the server
     * itself in server().
     */
    @get:Rule
    val app = AppRule()

    companion object {
        // A mainland ID number with a valid check character.
        const val ID_NUMBER = "11010519491231002X"

        @BeforeClass
        @JvmStatic
        fun server() {
            // The server is started once and shared by all tests in the class, which is why each
            // test uses its own phone number.
            TestServer.start()
        }
    }

    /**
     * A getter over the server's live state; every read and write in this class goes through
     * synchronized(state), because the server changes it while the app's requests run.
     */
    private val state get() = TestServer.server.state

    /** Signs [number] in (a woman) and opens the real-name screen from the real-name pop-up, as a user does. */
    private fun openFromPopup(number: String): ActivityController<RealNameAuthActivity> {
        signIn(number)
        ARouter.getInstance().build("/app/popup/real-name").navigation()
        // nextStarted pops the intent that ARouter just started; the pop-up's confirm button then
        // starts the real-name screen.
        val popup = Robolectric.buildActivity(RealNameAuthPopupActivity::class.java, LoginScreens.nextStarted()).setup().get()
        popup.findViewById<android.view.View>(R.id.tv_confirm).performClick()
        return Robolectric.buildActivity(RealNameAuthActivity::class.java, LoginScreens.nextStarted()).setup()
    }

    private fun signIn(number: String) {
        AppSettings.settings.put("kShowPolicy", true)
        Accounts.signIn(number)
        // Grants camera and storage permission before the screen opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    /** Types the name and ID number, taps the button, and confirms them in the pop-up women get. */
    private fun submit(screen: RealNameAuthActivity, name: String, idNumber: String, confirm: Boolean = true) {
        screen.binding.nameEdit.setText(name)
        screen.binding.numberEdit.setText(idNumber)
        screen.binding.button.performClick()
        // For valid input, the confirm pop-up repeats the name and the last four ID characters,
        // e.g. "张三 尾号 002X" for ID_NUMBER. Pass confirm = false for input the app refuses before
        // any pop-up.
        shadowOf(Looper.getMainLooper()).idle()
        if (confirm) {
            LoginScreens.idleUntil { LoginScreens.texts(screen).contains("开始认证") }
            assertTrue(LoginScreens.texts(screen).any { it.contains("$name 尾号 ${idNumber.takeLast(4)}") })
            LoginScreens.tap(screen, "开始认证")
        }
    }

    private fun certifications(number: String): List<MoneyState.Certification> = synchronized(state) {
        // Looks up the account id by phone number; it throws if that number never signed in.
        val id = state.accountsByPhone[number]!!.id
        state.money.certifications.values.filter { it.accountId == id }
    }

    @Test
    fun verifiedFaceCertifiesTheRealNameAndClosesWithOk() {
        val screen = openFromPopup("13900001601").get()
        FaceVerification.passNext()
        submit(screen, "张三", ID_NUMBER)
        // Alipay tells the server its verdict while the user is on the verification page.
        val pending = generateSequence { Thread.sleep(20); certifications("13900001601") }.first { it.isNotEmpty() }.single()
        // Completing it on the server is what the app's later check finds, before it closes the
        // screen.
        synchronized(state) { state.money.completeCertification(pending.id) }

        LoginScreens.idleUntil { screen.isFinishing }
        // The last face-verification URL opened names this certification's id.
        assertTrue(FaceVerification.urls().last().endsWith("/certify/" + pending.id))
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        // Success is recorded twice: locally under kAuthRealName and on the server account.
        assertTrue(UserSession.store!!.getBoolean("kAuthRealName", false))
        assertTrue(synchronized(state) { state.accountsByPhone["13900001601"]!!.realNameAuth })
    }

    @Test
    fun invalidNameOrIdNumberIsRefused() {
        val screen = openFromPopup("13900001602").get()
        // The app checks the number's form; the server also checks its check character.
        submit(screen, "张三", "110105194912310021")
        LoginScreens.idleUntil { LoginScreens.lastToast() == "请输入正确的身份证号" }
        // A name of only a space is refused by the app itself, with no pop-up.
        submit(screen, " ", ID_NUMBER, confirm = false)
        assertEquals("请输入真实姓名", LoginScreens.lastToast())
        // Sixteen characters instead of eighteen: the app refuses the form locally.
        submit(screen, "张三", "1101051949123100", confirm = false)
        assertEquals("请输入正确的身份证号", LoginScreens.lastToast())
        // None of the three refused submissions left a certification on the server.
        assertTrue(certifications("13900001602").isEmpty())
        assertFalse(screen.isFinishing)
    }

    @Test
    fun cancelledVerificationLeavesItUncertifiedAndCorrectionStartsOver() {
        val screen = openFromPopup("13900001603").get()
        // No passNext here, so the face check ends unpassed and the screen stays open.
        submit(screen, "张三", ID_NUMBER)
        LoginScreens.idleUntil { LoginScreens.lastToast() == "认证未通过，请重试" }
        assertFalse(screen.isFinishing)
        assertFalse(UserSession.store!!.getBoolean("kAuthRealName", false))
        // The unpassed attempt still left exactly one certification behind.
        val first = certifications("13900001603").single()

        // Correcting the real name (as the income screen opens it) drops the unfinished certification first.
        ARouter.getInstance().build("/app/auth/real-name").withBoolean("realNameCorrect", true).navigation()
        val correct = Robolectric.buildActivity(RealNameAuthActivity::class.java, LoginScreens.nextStarted()).setup().get()
        val opened = FaceVerification.urls().size
        submit(correct, "李四", ID_NUMBER)
        // A new face-verification URL shows that the corrected submission started a fresh check.
        LoginScreens.idleUntil { FaceVerification.urls().size > opened }
        assertFalse(correct.isFinishing)
        // Only the corrected name remains, so the unfinished earlier certification was removed.
        assertEquals(listOf("李四"), certifications("13900001603").map { it.name })
    }
}
