/*
 * Drives the profile editor under Robolectric against the test server and checks what a save
 * leaves on the server and in the session. Each test opens EditProfileActivity with
 * ProfileScreens.editor: the number signs in, its server account gets the setup block, and the
 * editor is opened from the profile tab's title bar. A field is edited by first tapping its
 * section row, then typing into the sheet that opens (type) or turning the picker's columns
 * (pick). Photos go through Photos.cell and Photos.chosen, which answer the picture selector.
 * Results are read from ProfileScreens.state while holding its lock.
 */
package com.zalmeza.sanaig.ui.main.profile

import android.view.View
import android.widget.EditText
import android.widget.NumberPicker
import app.session.RemoteConfig2
import app.session.UserSession
import com.google.gson.JsonObject
import com.wuhenzhizao.titlebar.widget.CommonTitleBar
import com.zalmeza.sanaig.R
import com.zalmeza.sanaig.Screens
import com.zalmeza.sanaig.ServerTest
import com.zalmeza.sanaig.im.ImSessions
import com.zalmeza.sanaig.library.model.HomeTown
import com.zalmeza.sanaig.ui.login.LoginScreens
import com.zalmeza.sanaig.ui.main.profile.ProfileScreens.account
import com.zalmeza.sanaig.ui.main.profile.ProfileScreens.pick
import com.zalmeza.sanaig.ui.main.profile.ProfileScreens.started
import com.zalmeza.sanaig.ui.main.profile.ProfileScreens.text
import com.zalmeza.sanaig.ui.main.profile.ProfileScreens.type
import com.zalmeza.sanaig.ui.main.profile.edit.EditProfileActivity
import com.zalmeza.sanaig.usecase.AccountUseCase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Calendar

/** Editing my profile from the profile tab's title bar, and saving it. */
@RunWith(RobolectricTestRunner::class)
class EditProfileTest : ServerTest() {
    /**
     * Runs after every test, so the location one test stores does not carry into the next; the ?.
     * call skips the write when the store is null.
     */
    @After
    fun remote() {
        RemoteConfig2.store?.putString("kRemoteLocation", "")
    }

    /**
     * The idle lets the sheet or picker that the click opens be shown before type or pick searches
     * the view tree for it.
     */
    private fun tap(editor: EditProfileActivity, id: Int) {
        editor.findViewById<View>(id).performClick()
        ImSessions.idle()
    }

    /**
     * Nothing idles after the click here, because saving uploads files and calls the server;
     * callers wait with waitUntil on finishing or on the page state.
     */
    private fun save(editor: EditProfileActivity) {
        editor.findViewById<CommonTitleBar>(R.id.titleBar).rightTextView.performClick()
    }

    /**
     * The hometown stored in setup; its code is the one the refused-hometown test expects the
     * server to keep.
     */
    private fun beijing() = JsonObject().apply {
        addProperty("city", "北京市")
        addProperty("province", "北京市")
        addProperty("code", "110100")
    }

    @Test
    fun everyFieldIsEditedOnTheScreenAndSavedWithANewPhoto() {
        // Set inside the setup block, which runs on the server account before the editor opens; it
        // is the server file name of the one existing photo.
        var kept = ""
        val editor = ProfileScreens.editor("13900714101") {
            kept = ProfileScreens.uploadedPhoto()
            photos = mutableListOf(kept)
            hometown = beijing()
        }
        // Matches the stored hometown so that, after a different hometown is saved, the cleared
        // value can be checked at the end.
        RemoteConfig2.store!!.putString("kRemoteLocation", "北京市")
        val year = Calendar.getInstance().get(Calendar.YEAR)

        tap(editor, R.id.profile_user_name_section); type(editor, "小雨")
        tap(editor, R.id.profile_user_intro_section); type(editor, "喜欢旅行")
        tap(editor, R.id.profile_user_hitting_section); type(editor, "你好呀")
        // The year column holds years as its values (its range is year - 80 to year - 18), so year
        // - 30 lies inside it; month 5 and day 20 then show as -05-20.
        tap(editor, R.id.profile_user_birth_section); pick(editor, year - 30, 5, 20)
        // Height and weight are picker indices; the saved values are checked against pickerData at
        // the same indices.
        tap(editor, R.id.profile_user_height_section); pick(editor, 40)
        tap(editor, R.id.profile_user_weight_section); pick(editor, 10)
        // Occupation has two columns; indices 0 and 1 show the occupation asserted below. Hometown
        // indices 1, 0 give the city shown as the pair below and saved with code 310100.
        tap(editor, R.id.profile_user_occupation_section); pick(editor, 0, 1)
        tap(editor, R.id.profile_salary_section); pick(editor, 2)
        tap(editor, R.id.profile_education_section); pick(editor, 5)
        tap(editor, R.id.profile_user_hometown_section); pick(editor, 1, 0)
        val shown = Screens.texts(editor)
        assertTrue(shown.containsAll(listOf("小雨", "喜欢旅行", "你好呀", "${year - 30}-05-20", "产品经理", "5000~10000", "本科", "上海市-上海市")))

        // A second photo through the picture selector (add cell after the one photo).
        Photos.grant()
        // With one photo, index 1 is the add cell. After the selector answers, the count of 3 is
        // two photos plus the add cell.
        Photos.cell(editor, 1).performClick()
        Photos.chosen(Photos.picture("new.jpg"))
        assertEquals(3, Photos.count(editor))

        save(editor)
        // The editor finishes only after a successful save, so this wait also covers the upload
        // and the profile call.
        ImSessions.waitUntil { editor.isFinishing }
        assertEquals("保存成功", ImSessions.lastToast())
        val me = account("13900714101")
        // The same lock that ProfileScreens.account takes, so the server's account fields are read
        // as one consistent set.
        synchronized(ProfileScreens.state) {
            assertEquals("小雨", me.userName)
            assertEquals("喜欢旅行", me.sign)
            assertEquals("你好呀", me.hitting)
            assertEquals("${year - 30}-05-20", me.birthday)
            assertEquals(editor.pickerData.heights[40].value, me.height)
            assertEquals(editor.pickerData.weights[10].value, me.weight)
            assertEquals("产品经理", me.occupation)
            assertEquals("5000~10000", me.monthlySalary)
            // Education index 5 is shown as text but saved as the server's key.
            assertEquals("bachelor", me.education)
            assertEquals("310100", me.hometown.get("code").asString)
            // The kept photo goes back by its id, the new one as a newly uploaded file.
            assertEquals(2, me.photos.size)
            assertEquals(kept, me.photos[0])
            // The second entry is the name of a newly uploaded file: it is marked confirmed, and
            // its bytes are the 9, 8, 7 that Photos.picture writes.
            assertTrue(ProfileScreens.state.files[me.photos[1]]!!.confirmed)
            assertTrue(ProfileScreens.state.files[me.photos[1]]!!.data.contentEquals(byteArrayOf(9, 8, 7)))
        }
        // The hometown changed, so the remote location is cleared; the session has the saved user.
        assertEquals("", RemoteConfig2.store!!.getString("kRemoteLocation", null))
        // The session's user is replaced with the saved one, so the new name is readable without
        // another fetch.
        assertEquals("小雨", UserSession.userInfo!!.user.userName)
    }

    @Test
    fun refusedTextsAreNotTaken() {
        // No setup, so the name is the server's default, "u" followed by the number, which the
        // refused name leaves unchanged.
        val editor = ProfileScreens.editor("13900714102")
        tap(editor, R.id.profile_user_name_section); type(editor, "abc123")
        assertEquals("昵称不能包含 3 个以上数字", ImSessions.lastToast())
        assertEquals("u13900714102", text(editor.window.decorView, R.id.profile_user_name))
        // A phone number, digits written as characters, and contact words; each is refused with
        // the same toast, and updateRequest.hitting stays null, so nothing was taken into the
        // pending request.
        for (greeting in listOf("13812345678", "壹贰叁肆伍陆", "QQ", "微信", "vx")) {
            tap(editor, R.id.profile_user_hitting_section); type(editor, greeting)
            assertEquals("搭讪语违规", ImSessions.lastToast())
            assertEquals(null, editor.viewModel.updateRequest.hitting)
        }
        // The birthday picker offers ages 18 to 80 only.
        val year = Calendar.getInstance().get(Calendar.YEAR)
        tap(editor, R.id.profile_user_birth_section)
        // The first NumberPicker found in the tree is the year column.
        val years = ProfileScreens.all(editor.window.decorView).filterIsInstance<NumberPicker>().first()
        assertEquals(year - 80, years.minValue)
        assertEquals(year - 18, years.maxValue)
        // The latest date the picker allows: the last day of the youngest allowed year.
        pick(editor, year - 18, 12, 31)
        assertEquals("${year - 18}-12-31", text(editor.window.decorView, R.id.profile_user_birth))
        // A woman without both certifications cannot open the WeChat editor.
        tap(editor, R.id.profile_user_wechat_section)
        assertTrue(Screens.texts(editor).contains("请先通过真人认证和实名认证"))
        // started() has just been drained by the tap, so only intents from that tap are checked
        // here.
        assertTrue(started().none { it.component?.className?.endsWith("EditWechatActivity") == true })
    }

    @Test
    fun aStoredSignOrGreetingLongerThanItsSheetOpensCutToTheSheetsLimit() {
        val longSign = "喜欢旅行看海".repeat(20)
        val longGreeting = "你好呀".repeat(20)
        // The sign's sheet takes 100 characters, the greeting's 50: the stored texts open cut to them.
        val editor = ProfileScreens.editor("13900714105") { sign = longSign; hitting = longGreeting }
        // Each tap opens a new sheet, so this looks up the most recent content EditText every time
        // it is called.
        fun shown() = ProfileScreens.all(editor.window.decorView).last { it.id == R.id.content && it is EditText } as EditText
        tap(editor, R.id.profile_user_intro_section)
        // The sign is 6 characters × 20 = 120, shown cut to 100; the greeting is 3 × 20 = 60,
        // shown cut to 50.
        assertEquals(longSign.take(100), shown().text.toString())
        tap(editor, R.id.profile_user_hitting_section)
        assertEquals(longGreeting.take(50), shown().text.toString())
    }

    @Test
    fun photosAreReplacedAndDeletedButTheLastOneStaysAndTheWechatRowOpensWhenCertified() {
        var first = ""
        val editor = ProfileScreens.editor("13900714103") {
            first = ProfileScreens.uploadedPhoto()
            photos = mutableListOf(first)
            realPeopleAuth = true
            realNameAuth = true
        }
        // The local session store is marked certified as well as the server account, so both agree
        // before the row is tapped.
        UserSession.store!!.encode("kAuthRealPeople", true)
        UserSession.store!!.encode("kAuthRealName", true)
        // Certified twice over, she may set her WeChat id.
        started()
        tap(editor, R.id.profile_user_wechat_section)
        assertEquals("com.zalmeza.sanaig.ui.wechat.EditWechatActivity", started().single().component!!.className)
        Photos.grant()
        Photos.cell(editor, 0).performClick()
        // With one photo, deletion is refused; the count of 2 is that photo plus the add cell.
        LoginScreens.tap(editor, "删除照片")
        assertEquals("必须保留一个头像", ImSessions.lastToast())
        assertEquals(2, Photos.count(editor))

        // Replacing the avatar of a real-people certified user asks first.
        Photos.cell(editor, 0).performClick()
        LoginScreens.tap(editor, "替换照片")
        ImSessions.idle()
        assertTrue(Screens.texts(editor).contains("确定更换头像？"))
        LoginScreens.tap(editor, "确定")
        Photos.chosen(Photos.picture("avatar.jpg"))
        // The replaced avatar holds the cropped file's local path until the save uploads it.
        assertEquals(editor.viewModel.images[0].url, Photos.picture("avatar.jpg").path)

        // Adds second.jpg through the add cell, then deletes the avatar, leaving second.jpg as the
        // only photo.
        Photos.cell(editor, 1).performClick()
        Photos.chosen(Photos.picture("second.jpg"))
        Photos.cell(editor, 0).performClick()
        LoginScreens.tap(editor, "删除照片")
        assertEquals(listOf(Photos.picture("second.jpg").path), editor.viewModel.images.map { it.url })

        save(editor)
        ImSessions.waitUntil { editor.isFinishing }
        synchronized(ProfileScreens.state) {
            val photos = account("13900714103").photos
            assertEquals(1, photos.size)
            // The one saved photo is a new upload, not the original file name.
            assertNotEquals(first, photos[0])
        }
    }

    @Test
    fun aFailedUploadOrARefusedHometownKeepsTheEditorOpen() {
        var kept = ""
        val editor = ProfileScreens.editor("13900714104") {
            kept = ProfileScreens.uploadedPhoto()
            photos = mutableListOf(kept)
            hometown = beijing()
            // The hometown was just changed (the server locks it for some days).
            AccountUseCase().setUserLocation(false, HomeTown("北京市", "北京市", "110100")).blockingFirst()
        }
        Photos.grant()
        Photos.cell(editor, 1).performClick()
        val gone = Photos.picture("gone.jpg")
        // The chosen file is deleted before saving, so its upload fails and the save never reaches
        // the profile call.
        Photos.chosen(gone)
        gone.delete()
        save(editor)
        // Waiting for loading to end, not for finishing, because a failed save keeps the editor
        // open.
        ImSessions.waitUntil { editor.viewModel.pageStateLiveData.value?.loading == false }
        assertFalse(editor.isFinishing)
        val error = editor.viewModel.pageStateLiveData.value!!.message!!
        assertEquals(error, ImSessions.lastToast())

        // Picks the other hometown and removes the broken photo (cell 1), so the second save
        // reaches the server, which refuses the hometown.
        tap(editor, R.id.profile_user_hometown_section); pick(editor, 1, 0)
        Photos.cell(editor, 1).performClick()
        LoginScreens.tap(editor, "删除照片")
        save(editor)
        // Requires a message different from the first error, so the stale upload error cannot end
        // the wait.
        ImSessions.waitUntil { editor.viewModel.pageStateLiveData.value?.let { !it.loading && it.message != error } == true }
        // The server's reason is shown.
        assertEquals("修改后 30 天内不能再次修改", ImSessions.lastToast())
        assertFalse(editor.isFinishing)
        synchronized(ProfileScreens.state) {
            // The refused save changed nothing: the old code and only the kept photo remain.
            assertEquals("110100", account("13900714104").hometown.get("code").asString)
            assertEquals(listOf(kept), account("13900714104").photos)
        }
    }
}
