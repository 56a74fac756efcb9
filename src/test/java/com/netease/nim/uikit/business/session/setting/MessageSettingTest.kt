/*
 * Checks that the chat's tip flags and per-account counters survive in the "sanaig-message" MMKV
 * store, read back by a fresh handle on it. The test clears the store, checks the defaults, writes
 * the settings for one account, tries blank accounts, and then reads both through the raw store
 * and through MessageSetting. It also checks that a second account still gets defaults and that
 * clearAll restores them.
 */
package com.netease.nim.uikit.business.session.setting

import com.tencent.mmkv.MMKV
import com.zalmeza.sanaig.ServerTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The chat's tip flags and counters are stored (MMKV "sanaig-message") and kept apart per account. */
@RunWith(RobolectricTestRunner::class)
class MessageSettingTest : ServerTest() {
    @Test
    fun tipFlagsPersistPerAccount() {
        // The store outlives a single test, so clearing first makes the defaults below hold
        // whatever an earlier test wrote.
        MessageSetting.clearAll()
        assertTrue(MessageSetting.showMsgMaleFirstTip)
        assertFalse(MessageSetting.isShowFeMaleFirstHittingTip("im1"))
        // An unset counter reads -1, not 0, so "never counted" stays distinct from a stored zero.
        assertEquals(-1, MessageSetting.avBarAffinityCount("im1"))

        MessageSetting.showMsgMaleFirstTip = false
        MessageSetting.setShowFeMaleFirstHittingTip("im1")
        MessageSetting.setShowRealPeopleTip("im1")
        MessageSetting.setAVBarAffinityCount("im1", 3)
        MessageSetting.setWechatAffinityTipCount("im1", 5)
        // A blank account is never stored.
        MessageSetting.setShowRealPeopleTip(" ")
        // Neither this call nor the blank one above may add a key; the key count below relies on
        // that.
        MessageSetting.setAVBarAffinityCount("", 9)

        // What the next start of the app reads from the same store.
        val reopened = MMKV.mmkvWithID("sanaig-message")
        assertFalse(reopened.getBoolean("kMsgMaleFirstTip", true))
        assertEquals(3, reopened.getInt("kAVBarAffinity-im1", -1))
        // Five keys from five writes for im1: the male tip flag, two per-account flags and two
        // counters. A stored blank account would make this six or seven.
        assertEquals(5, reopened.allKeys().size)
        assertFalse(MessageSetting.showMsgMaleFirstTip)
        assertTrue(MessageSetting.isShowFeMaleFirstHittingTip("im1") && MessageSetting.isShowRealPeopleTip("im1"))
        assertEquals(listOf(3, 5), listOf(MessageSetting.avBarAffinityCount("im1"), MessageSetting.wechatTipAffinityCount("im1")))
        // Another account keeps its own defaults.
        assertFalse(MessageSetting.isShowFeMaleFirstHittingTip("im2") || MessageSetting.isShowRealPeopleTip("im2"))
        assertEquals(listOf(-1, -1), listOf(MessageSetting.avBarAffinityCount("im2"), MessageSetting.wechatTipAffinityCount("im2")))
        assertFalse(MessageSetting.isShowRealPeopleTip(" "))

        // Clearing brings back the true default of the flag and the -1 counter, so nothing leaks
        // into later tests.
        MessageSetting.clearAll()
        assertTrue(MessageSetting.showMsgMaleFirstTip)
        assertEquals(-1, MessageSetting.avBarAffinityCount("im1"))
    }
}
