/*
 * Runs selfie (real-people) verification. The pop-up starts the screen for a result. The screen's
 * button goes to the picture selector's camera screen and then to a camera app registered on the
 * shadow package manager. The test answers the capture with a small JPEG that is served from the
 * output URI. The account's profile photos decide the outcome: one test adds a photo before the
 * selfie and passes; the other has none and fails. Success shows as RESULT_OK, the local
 * kAuthRealPeople flag and the server's realPeopleAuth.
 */
package com.zalmeza.sanaig.ui.auth

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.provider.MediaStore
import app.session.AppSettings
import app.session.UserSession
import com.alibaba.android.arouter.launcher.ARouter
import com.luck.picture.lib.PictureSelectorCameraEmptyActivity
import com.zalmeza.sanaig.Accounts
import com.zalmeza.sanaig.R
import com.zalmeza.sanaig.ServerTest
import com.zalmeza.sanaig.TestServer
import com.zalmeza.sanaig.ui.login.LoginScreens
import com.zalmeza.sanaig.ui.popup.RealPeopleAuthPopupActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import javax.imageio.ImageIO

@RunWith(RobolectricTestRunner::class)
class RealPeopleAuthTest : ServerTest() {
    /**
     * A getter over the server's live state, used only under synchronized(state).
     */
    private val state get() = TestServer.server.state
    private val context get() = RuntimeEnvironment.getApplication()

    /** Signs [number] in and opens the real-people screen from its pop-up, as a user does. */
    private fun open(number: String): RealPeopleAuthActivity {
        AppSettings.settings.put("kShowPolicy", true)
        Accounts.signIn(number)
        // Read-storage is granted along with camera and write-storage.
        shadowOf(context).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        ARouter.getInstance().build("/app/popup/real-people").navigation()
        val popup = Robolectric.buildActivity(RealPeopleAuthPopupActivity::class.java, LoginScreens.nextStarted()).setup().get()
        popup.findViewById<android.view.View>(R.id.layout_auth_button).performClick()
        // The pop-up starts the screen for a result, so its intent comes from the result queue,
        // not the plain start queue.
        val intent = shadowOf(popup).nextStartedActivityForResult.intent
        return Robolectric.buildActivity(RealPeopleAuthActivity::class.java, intent).setup().get()
    }

    /** Taps the button and takes a selfie: the picture selector's camera screen gets a JPEG from the camera app. */
    private fun takeSelfie(screen: RealPeopleAuthActivity) {
        // The phone's camera app.
        shadowOf(context.packageManager).addResolveInfoForIntent(Intent(MediaStore.ACTION_IMAGE_CAPTURE), ResolveInfo().apply {
            // Registers an activity that resolves ACTION_IMAGE_CAPTURE, so the capture intent has
            // a handler.
            activityInfo = ActivityInfo().apply { packageName = "com.android.camera"; name = "Camera" }
        })
        screen.binding.button.performClick()
        val cameraScreenIntent = shadowOf(screen).nextStartedActivity
        // The screen's button goes to the picture selector's camera screen first, not straight to
        // a camera app.
        assertEquals(PictureSelectorCameraEmptyActivity::class.java.name, cameraScreenIntent.component!!.className)
        val cameraScreen = Robolectric.buildActivity(PictureSelectorCameraEmptyActivity::class.java, cameraScreenIntent).setup().get()
        val camera = shadowOf(cameraScreen).nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.action)
        // The camera screen says where the photo must be written, in EXTRA_OUTPUT.
        val output = camera.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        // Any decodable JPEG works here: a blank 64x64 RGB image encoded with the JVM's ImageIO.
        val jpeg = ByteArrayOutputStream().also { ImageIO.write(BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB), "jpg", it) }.toByteArray()
        // Any read of the output URI through the content resolver now yields these bytes, as if
        // the camera had written them.
        shadowOf(context.contentResolver).registerInputStreamSupplier(output) { jpeg.inputStream() }
        // The camera answers RESULT_OK with no data intent, so the photo is found only through the
        // output URI.
        shadowOf(cameraScreen).receiveResult(camera.intent, Activity.RESULT_OK, null)
    }

    @Test
    fun selfieMatchingTheProfilePhotoCertifiesAndClosesWithOk() {
        val screen = open("13900001621")
        // The account has a profile photo to compare the selfie with.
        synchronized(state) { state.accountsByPhone["13900001621"]!!.photos.add("avatar.jpg") }
        // The photo was added after the screen opened but before the selfie, so it is already
        // there when the selfie is checked.
        takeSelfie(screen)
        LoginScreens.idleUntil { screen.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertTrue(UserSession.store!!.getBoolean("kAuthRealPeople", false))
        assertTrue(synchronized(state) { state.accountsByPhone["13900001621"]!!.realPeopleAuth })
    }

    @Test
    fun selfieWithoutAProfilePhotoFails() {
        val screen = open("13900001622")
        takeSelfie(screen)
        // With no profile photo, the check fails with a toast and the screen stays open.
        LoginScreens.idleUntil { LoginScreens.lastToast() == "真人认证失败" }
        assertFalse(screen.isFinishing)
        // The local flag stays unset after a failure.
        assertFalse(UserSession.store!!.getBoolean("kAuthRealPeople", false))
    }
}
