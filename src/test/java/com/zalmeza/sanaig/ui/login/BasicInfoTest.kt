/*
 * Creates new accounts by SMS login through LoginScreens and completes or fails the basic profile
 * page that such accounts land on. newAccount returns the login activity, the page and the
 * server's Account record. Assertions read that record directly to see what was saved. The avatar
 * comes in two ways: a picture selector result delivered through its static listener, or a
 * permission screen whose request is denied. A relaunch with an unfinished profile is checked
 * last.
 */
package com.zalmeza.sanaig.ui.login

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.widget.RadioButton
import app.session.UserSession
import com.luck.picture.lib.config.PictureSelectionConfig
import com.luck.picture.lib.entity.LocalMedia
import com.zalmeza.sanaig.Accounts
import com.zalmeza.sanaig.R
import com.zalmeza.sanaig.ServerTest
import com.zalmeza.sanaig.TestServer
import com.zalmeza.sanaig.ui.login.LoginScreens.idleUntil
import com.zalmeza.sanaig.ui.login.LoginScreens.requestCode
import com.zalmeza.sanaig.ui.login.LoginScreens.typeCode
import com.zalmeza.sanaig.ui.login.LoginScreens.waitFor
import com.zalmeza.sanaig.ui.main.MainActivity
import com.zalmeza.sanaig.utils.ProfileOptions
import apiserver.Account
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.util.Base64

/** A new account completes its basic profile (nickname, gender, avatar) before going home. */
@RunWith(RobolectricTestRunner::class)
class BasicInfoTest : ServerTest() {
    companion object {
        /** A 1x1 PNG. */
        val PNG: ByteArray = Base64.getDecoder()
            .decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==")
    }

    @Before
    fun loggedOut() {
        // LoginScreens.open asserts that the splash routes to LoginActivity, so each test starts
        // from an empty session store.
        UserSession.store!!.clearAll()
    }

    /** Logs a new number in by SMS; such an account lands on the basic info page. */
    private fun newAccount(number: String): Triple<LoginActivity, BasicInfoFragment, Account> {
        val activity = LoginScreens.open()
        requestCode(waitFor(activity), number)
        typeCode(waitFor(activity), Accounts.smsCode(number))
        val page = waitFor<BasicInfoFragment>(activity)
        // The record is read after the page shows, because the SMS login is what created it on the
        // server.
        return Triple(activity, page, TestServer.server.state.accountsByPhone[number]!!)
    }

    @Test
    fun nicknameGenderAndAvatarAreSavedAndHomeOpens() {
        val (activity, page, account) = newAccount("13800000621")
        val b = page.binding!!
        val names = ProfileOptions().nicknames
        val shown = HashSet<String>()
        // Each of eight readings must be a name from ProfileOptions, with a tap on secondTextView
        // in between. At least two different names must appear across them.
        repeat(8) {
            assertTrue(names.contains(b.inputText.text.toString()))
            shown.add(b.inputText.text.toString())
            b.secondTextView.performClick()
        }
        assertTrue(shown.size > 1)
        b.inputText.setText("晚风少年")
        b.root.findViewById<RadioButton>(R.id.femaleButton).performClick()

        // The avatar: permissions granted, the picker opens, and its result callback gets the cropped file.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // With both permissions granted, the tap starts an activity from the picture selector
        // library, recognised by its package prefix.
        b.imageView.performClick()
        assertNotNull(LoginScreens.nextStarted()?.component?.className?.takeIf { it.startsWith("com.luck.picture.lib.") })
        val file = File(activity.cacheDir, "crop.png").apply { writeBytes(PNG) }
        // The picker activity is not run. The result goes straight to the listener, marked as cut
        // with the cached file as its cut path.
        PictureSelectionConfig.listener.onResult(listOf(LocalMedia().apply {
            path = file.path
            isCut = true
            cutPath = file.path
        }))

        b.actionButton.performClick()
        lateinit var home: Intent
        // nextStarted(name) skips intents of other classes. The matching one is kept for the extra
        // check.
        idleUntil { LoginScreens.nextStarted(MainActivity::class.java.name)?.also { home = it } != null }
        assertTrue(home.getBooleanExtra("LoginNewUser", false))
        assertEquals("晚风少年", account.userName)
        assertEquals("female", account.gender)
        assertEquals(Account.STAGE_INITIALIZED, account.stage)
        // photos holds file ids that key the server's files map.
        val avatar = TestServer.server.state.files[account.photos[0]]!!
        assertArrayEquals(PNG, avatar.data)
    }

    @Test
    fun formIsCheckedBeforeAnythingIsSaved() {
        val (_, page, account) = newAccount("13800000622")
        val b = page.binding!!
        // Each submit is expected to stop at one check and show its hint in firstTextView. The
        // checks come in order: nickname present, nickname digits, gender, avatar. "晚风123" with
        // three digits stops at the second check, while "晚风" moves on to gender.
        fun submitShows(hint: String) {
            b.actionButton.performClick()
            assertEquals(hint, b.firstTextView.text.toString())
        }
        b.inputText.setText("")
        submitShows("请填写昵称，让更多人认识你")
        b.inputText.setText("晚风123")
        submitShows("昵称不能包含 3 个以上数字")
        b.inputText.setText("晚风")
        submitShows("请选择性别")
        b.root.findViewById<RadioButton>(R.id.maleButton).performClick()
        submitShows("请上传一张头像")

        // No submit reached the server: the stage is unchanged and gender is still null.
        assertEquals(Account.STAGE_PROFILE_REQUIRED, account.stage)
        assertEquals(null, account.gender)
    }

    @Test
    fun withAvatarPermissionDeniedTheProfileIsSavedWithoutAvatar() {
        val (activity, page, account) = newAccount("13800000623")
        val b = page.binding!!
        b.root.findViewById<RadioButton>(R.id.maleButton).performClick()
        // Without granted permissions the tap starts a permission-asking activity instead of the
        // picker.
        b.imageView.performClick()
        val ask = LoginScreens.nextStarted()!!
        // That activity is built from the started intent's class name so its permission callback
        // can be driven.
        val asking = Robolectric.buildActivity(Class.forName(ask.component!!.className).asSubclass(Activity::class.java), ask).setup().get()
        val asked = shadowOf(asking).lastRequestedPermission
        // Every requested permission is answered as denied, with an array sized to the request.
        asking.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
            IntArray(asked.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })
        // Idling delivers the denial's toast before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(activity.getString(R.string.permission_denied_hint), LoginScreens.lastToast())

        // Without an avatar the page asks once more; "skip" saves the rest.
        b.actionButton.performClick()
        // Idling lets the avatar prompt popup show before its texts are read.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(LoginScreens.texts(activity).contains("上传一张真实头像，可以获得更多关注哦"))
        LoginScreens.tap(activity, "跳过")
        idleUntil { LoginScreens.nextStarted(MainActivity::class.java.name) != null }
        assertEquals("male", account.gender)
        assertEquals(Account.STAGE_INITIALIZED, account.stage)
        // Skipping saved gender and stage but no photo.
        assertTrue(account.photos.isEmpty())
    }

    @Test
    fun relaunchBeforeTheProfileIsDoneOpensTheProfilePage() {
        // complete = false leaves the account at the profile stage, so a fresh launch must land on
        // BasicInfoFragment.
        Accounts.signIn("13800000624", complete = false)
        waitFor<BasicInfoFragment>(LoginScreens.open())
    }
}
