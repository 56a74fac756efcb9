package com.zalmeza.sanaig.ui.wechat

import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import com.opensource.svgaplayer.SVGAParser
import com.zalmeza.sanaig.R
import com.zalmeza.sanaig.ServerTest
import com.zalmeza.sanaig.TestServer
import com.zalmeza.sanaig.im.ImSessions
import com.zalmeza.sanaig.library.model.Gender
import com.zalmeza.sanaig.library.model.UserInfo
import com.zalmeza.sanaig.ui.income.IncomeScreens
import com.zalmeza.sanaig.ui.login.LoginScreens
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.InputStream
import java.net.URL

/** The stop-single certificate of a couple, opened from its chat card, bought with coins and shown. */
@RunWith(RobolectricTestRunner::class)
class StopSingleCertTest : ServerTest() {
    private val state get() = TestServer.server.state

    /** The animations' files, served from memory instead of the CDN; the addresses asked for are kept. */
    private val fetched = mutableListOf<URL>()

    private val downloaderField = SVGAParser::class.java.getDeclaredField("fileDownloader").apply { isAccessible = true }
    private val realDownloader = SVGAParser.shareParser().fileDownloader

    /** The shared parser fetches from the network again for the tests that follow. */
    @After
    fun realDownloads() = downloaderField.set(SVGAParser.shareParser(), realDownloader)

    private fun serveAnimations() {
        val downloader = object : SVGAParser.FileDownloader() {
            override fun resume(url: URL, complete: Function1<InputStream, Unit>, failure: Function1<Exception, Unit>): Function0<Unit> {
                fetched.add(url)
                complete(ByteArray(0).inputStream())
                return {}
            }
        }
        downloaderField.set(SVGAParser.shareParser(), downloader)
    }

    private fun open(him: UserInfo) = WechatScreens.route(StopSingleCertActivity::class.java, "/app/user/stop_single_cert",
        "userId" to him.user.id, "imId" to him.user.imId!!)

    private fun coins(info: UserInfo) = synchronized(state) { state.money.wallet(info.user.id).coins.toInt() }

    @Test
    fun boughtWithCoinsThenShown() {
        serveAnimations()
        val him = WechatScreens.signIn("13900002161", Gender.MALE)
        val me = WechatScreens.signIn("13900002162", Gender.FEMALE, certified = true)
        WechatScreens.home()
        // Without the card's extras the screen closes at once.
        val bare = WechatScreens.route(StopSingleCertActivity::class.java, "/app/user/stop_single_cert")
        assertTrue(bare.isFinishing)

        // Not paid, and too few coins: the server's refusal is a notice that closes the screen.
        var screen = open(him)
        LoginScreens.idleUntil { LoginScreens.texts(screen).contains("查看脱单证书需要 520 金币") }
        LoginScreens.tap(screen, "确定")
        LoginScreens.idleUntil { LoginScreens.texts(screen).contains("金币余额不足，请充值") }
        assertFalse(screen.isFinishing)
        LoginScreens.tap(screen, "好的")
        LoginScreens.idleUntil { screen.isFinishing }

        synchronized(state) { state.money.wallet(me.user.id).coins = 600.toBigDecimal() }
        WechatScreens.affinity(me, him) { it.score = 120.0 }
        screen = open(him)
        LoginScreens.idleUntil { LoginScreens.texts(screen).contains("查看脱单证书需要 520 金币") }
        LoginScreens.tap(screen, "确定")
        LoginScreens.idleUntil { screen.isFinishing }
        assertEquals(80, coins(me))
        val show = IncomeScreens.start(ShowStopSingleCertActivity::class.java, LoginScreens.nextStarted(ShowStopSingleCertActivity::class.java.name)!!)
        val texts = LoginScreens.texts(show)
        // Hers from the session, his from the IM's profile of him.
        assertTrue(texts.contains("u13900002161 & u13900002162"))
        assertTrue(texts.contains("在Sanaig平台脱单成功"))
        assertEquals(2, fetched.size)
        LoginScreens.idleUntil { show.binding.displayImageSvgQ.visibility == View.VISIBLE }
        // Saving: a picture of the certificate goes to the pictures folder (DCIM/<package>).
        LoginScreens.tap(show, "保存")
        val columns = arrayOf(MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.RELATIVE_PATH, MediaStore.MediaColumns.IS_PENDING)
        show.contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, null, null, null)!!.use {
            assertTrue(it.moveToFirst())
            assertTrue(it.getString(0).endsWith("_100.PNG"))
            assertEquals(listOf("DCIM/com.zalmeza.sanaig", "0"), listOf(it.getString(1).trimEnd('/'), it.getString(2)))
        }

        // Paid already: shown at once, with nothing charged; an affinity below the unlock one makes it invalid.
        WechatScreens.affinity(me, him) { it.score = 10.0 }
        screen = open(him)
        LoginScreens.idleUntil { screen.isFinishing }
        assertEquals(80, coins(me))
        val invalid = IncomeScreens.start(ShowStopSingleCertActivity::class.java, LoginScreens.nextStarted(ShowStopSingleCertActivity::class.java.name)!!)
        assertTrue(LoginScreens.texts(invalid).contains("脱单证书已失效"))
        LoginScreens.tap(invalid, "好的")
        LoginScreens.idleUntil { invalid.isFinishing }

        // Her purchase had the server send him the paid card.
        ImSessions.logIn(him)
        assertEquals("为我们申请了脱单证书", WechatScreens.card(me, R.id.tv_title).findViewById<TextView>(R.id.tv_title).text.toString())
    }
}
