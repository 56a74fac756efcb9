package com.zalmeza.sanaig.ui.main.profile

import android.Manifest
import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import com.luck.picture.lib.PictureSelectorActivity
import com.luck.picture.lib.config.PictureSelectionConfig
import com.luck.picture.lib.entity.LocalMedia
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.NumberPicker
import android.widget.TextView
import apiserver.Account
import apiserver.ServerState
import com.zalmeza.sanaig.usecase.AccountUseCase
import com.zalmeza.sanaig.library.network.model.request.UpdateProfileRequest
import com.wuhenzhizao.titlebar.widget.CommonTitleBar
import com.zalmeza.sanaig.Accounts
import com.zalmeza.sanaig.R
import com.zalmeza.sanaig.TestServer
import com.zalmeza.sanaig.im.ImSessions
import com.zalmeza.sanaig.ui.main.MainActivity
import com.zalmeza.sanaig.ui.main.feed.Feeds
import com.zalmeza.sanaig.ui.main.profile.edit.EditProfileActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import com.luck.picture.lib.tools.DoubleUtils
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.io.File
import java.util.concurrent.TimeUnit

/** The profile screens as a user reaches them: home's fourth tab, the editor from its title bar, pickers and input sheets. */
object ProfileScreens {
    val state: ServerState get() = TestServer.server.state

    fun account(number: String): Account = synchronized(state) { state.accountsByPhone[number]!! }

    /** The signed-in user uploads a photo through the app's three-step upload; gives its file name. */
    fun uploadedPhoto(): String {
        val file = File(RuntimeEnvironment.getApplication().cacheDir, "p${System.nanoTime()}.jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        return AccountUseCase().uploadFile(file, "image/jpeg").blockingFirst().fileName
    }

    /** Signs [number] in ([setup] runs on its server account), starts the program and taps the "我的" tab. */
    fun myTab(number: String, setup: Account.() -> Unit = {}): Pair<ActivityController<MainActivity>, ProfileFragment> {
        Feeds.freshStart()
        Accounts.signIn(number)
        account(number).setup()
        // The app keeps the account as the server now has it.
        AccountUseCase().updateProfile(UpdateProfileRequest()).blockingFirst()
        Feeds.notFirstRun()
        val (controller, _) = Feeds.home()
        controller.get().findViewById<ViewGroup>(R.id.tab).getChildAt(3).performClick()
        ImSessions.idle()
        val tab = controller.get().supportFragmentManager.fragments.filterIsInstance<ProfileFragment>().single()
        ImSessions.waitUntil { text(tab.requireView(), R.id.user_profile_title) == account(number).userName }
        return controller to tab
    }

    fun age(birthday: String) = java.time.Period.between(java.time.LocalDate.parse(birthday), java.time.LocalDate.now()).years

    fun text(root: View, id: Int) = root.findViewById<TextView>(id).text.toString()

    /** The activities started since the last look, oldest first. */
    fun started(): List<Intent> = generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }.toList()

    /** The editor, opened by the title bar's right text of the profile tab, once it shows the account. */
    fun editor(number: String, setup: Account.() -> Unit = {}): EditProfileActivity {
        val (_, tab) = myTab(number, setup)
        started()
        tab.requireView().findViewById<CommonTitleBar>(R.id.titleBar).rightTextView.performClick()
        val intent = started().single { it.component?.className == EditProfileActivity::class.java.name }
        val editor = Robolectric.buildActivity(EditProfileActivity::class.java, intent).setup().get()
        ImSessions.waitUntil { text(editor.window.decorView, R.id.profile_user_name) == account(number).userName && editor.viewModel.authLiveData.value != null }
        return editor
    }

    /** Turns the shown picker's columns to [values] (indices) and confirms. */
    fun pick(activity: Activity, vararg values: Int) {
        ImSessions.idle()
        val columns = all(activity.window.decorView).filterIsInstance<NumberPicker>()
        assertEquals(values.size, columns.size)
        columns.zip(values.toList()).forEach { (column, value) ->
            column.value = value
            column.javaClass.getDeclaredMethod("notifyChange", Int::class.java, Int::class.java)
                .apply { isAccessible = true }.invoke(column, 0, value)
        }
        val bar = (columns[0].parent.parent as ViewGroup).getChildAt(0) as ViewGroup
        bar.getChildAt(2).performClick()
        ImSessions.idle()
    }

    /** Types [text] into the shown input sheet and taps its save button. */
    fun type(activity: Activity, text: String) {
        ImSessions.idle()
        val root = all(activity.window.decorView).last { it.id == R.id.content && it is EditText }.rootView
        (all(activity.window.decorView).last { it.id == R.id.content && it is EditText } as EditText).setText(text)
        all(root).last { it.id == R.id.save }.performClick()
        ImSessions.idle()
    }

    fun all(v: View): List<View> =
        if (v is ViewGroup) listOf(v) + (0 until v.childCount).flatMap { all(v.getChildAt(it)) } else listOf(v)

    fun idleFor(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(millis, TimeUnit.MILLISECONDS)
}

/** The editor's photo list and the picture selector's answer. */
object Photos {
    /** The cell at [index] of the editor's photo list (the add cell comes after the photos). */
    fun cell(editor: EditProfileActivity, index: Int): View {
        // The selector takes an opening within 800 ms of the last one (on the device's clock, which starts
        // afresh in each test) as a double tap: the user takes a second.
        DoubleUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, 0)
        ProfileScreens.idleFor(1000)
        val list = editor.findViewById<RecyclerView>(R.id.avatar_list)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 800)
        return list.getChildAt(index)
    }

    fun count(editor: EditProfileActivity) = editor.findViewById<RecyclerView>(R.id.avatar_list).adapter!!.itemCount

    /** The picture selector the app opened returns [file] as the 1:1 cropped picture. */
    fun chosen(file: File) {
        assertTrue(ProfileScreens.started().any { it.component?.className == PictureSelectorActivity::class.java.name })
        PictureSelectionConfig.listener.onResult(mutableListOf(LocalMedia().apply { cutPath = file.path }))
        ImSessions.idle()
    }

    fun picture(name: String) = File(RuntimeEnvironment.getApplication().cacheDir, name).apply { writeBytes(byteArrayOf(9, 8, 7)) }

    fun grant() = shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
}
