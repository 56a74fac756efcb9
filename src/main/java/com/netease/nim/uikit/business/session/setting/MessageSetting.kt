/*
 * Persists message-screen tip flags and per-account counters in an MMKV store opened by id. Global
 * flags are properties that read true until set. Per-account values use a key made of a constant
 * prefix, a dash and the account. A blank account is never written, and reads for it return false
 * or -1. If the store is null, every write is skipped and every read falls back to the same
 * defaults.
 */
package com.netease.nim.uikit.business.session.setting

import com.tencent.mmkv.MMKV

object MessageSetting {
    private val kv: MMKV? = MMKV.mmkvWithID("sanaig-message")

    private const val KEY_SHOWMALE_FIRST_TIP = "kMsgMaleFirstTip"
    private const val KEY_SHOWMALE_IMAGE_FIRST_TIP = "kMsgMaleImageFirstTip"
    private const val KEY_SHOWFEMALE_FIRST_HITTING_TIP = "kMsgFemaleFirstHittingTip"
    private const val KEY_AV_BAR_AFFINITY = "kAVBarAffinity"
    private const val KEY_WECHAT_TIP_AFFINITY = "kWechatTipAffinity"
    private const val KEY_SHOWREAL_PEOPLE_TIP_PREFIX = "kMsgRPTip"
    private const val KEY_SHOWFEMALE_FIRST_DIAMOND_TIP = "kMsgFeMaleFirstDiamondTip"

    /**
     * For account "abc" this yields "kAVBarAffinity-abc", so each account keeps its own counter in
     * the shared store.
     */
    private fun getAVBarAffinityKey(account: String): String {
        return "$KEY_AV_BAR_AFFINITY-$account"
    }
    private fun getWechatTipAffinityKey(account: String): String {
        return "$KEY_WECHAT_TIP_AFFINITY-$account"
    }

    private fun getShowFeMaleFirstHittingTipKey(account: String): String {
        return KEY_SHOWFEMALE_FIRST_HITTING_TIP + "-" + account
    }

    private fun getShowRealPeopleTipKey(account: String): String {
        return "$KEY_SHOWREAL_PEOPLE_TIP_PREFIX-$account"
    }

    /**
     * Wipes every key in this store, including all per-account flags and counters, not only the
     * global tips.
     */
    fun clearAll() {
        kv?.clearAll()
    }

    /**
     * Defaults to true, so the tip shows until something sets it to false.
     */
    var showMsgMaleFirstTip: Boolean
        get() = kv?.getBoolean(KEY_SHOWMALE_FIRST_TIP, true) ?: true
        set(on) {
            kv?.putBoolean(KEY_SHOWMALE_FIRST_TIP, on)
        }

    var showMsgImageMaleFirstTip: Boolean
        get() = kv?.getBoolean(KEY_SHOWMALE_IMAGE_FIRST_TIP, true) ?: true
        set(on) {
            kv?.putBoolean(KEY_SHOWMALE_IMAGE_FIRST_TIP, on)
        }

    var showMsgFeMaleFirstDiamondTip: Boolean
        get() = kv?.getBoolean(KEY_SHOWFEMALE_FIRST_DIAMOND_TIP, true) ?: true
        set(on) {
            kv?.putBoolean(KEY_SHOWFEMALE_FIRST_DIAMOND_TIP, on)
        }

    /**
     * The key is built before the blank check, but it is only used for non-blank accounts. This
     * reads false until setShowFeMaleFirstHittingTip stores true, and apart from clearAll nothing
     * here resets it.
     */
    fun isShowFeMaleFirstHittingTip(account: String): Boolean {
        val key = getShowFeMaleFirstHittingTipKey(account)
        return if (account.isNotBlank()) {
            kv?.getBoolean(key, false) ?: false
        } else {
            false
        }
    }

    fun isShowRealPeopleTip(account: String): Boolean {
        val key = getShowRealPeopleTipKey(account)
        return if (account.isNotBlank()) {
            kv?.getBoolean(key, false) ?: false
        } else {
            false
        }
    }

    fun setAVBarAffinityCount(account: String, count: Int) {
        val key = getAVBarAffinityKey(account)
        if (account.isNotBlank()) {
            kv?.putInt(key, count)
        }
    }

    /**
     * -1 means no count has been stored for this account, which keeps it distinct from a stored 0.
     */
    fun avBarAffinityCount(account: String) = if (account.isNotBlank()) {
        kv?.getInt(getAVBarAffinityKey(account), -1) ?: -1
    } else {
        -1
    }

    /**
     * Only ever stores true, so this flag is one-way per account until clearAll runs.
     */
    fun setShowFeMaleFirstHittingTip(account: String) {
        val key = getShowFeMaleFirstHittingTipKey(account)
        if (account.isNotBlank()) {
            kv?.putBoolean(key, true)
        }
    }

    fun setShowRealPeopleTip(account: String) {
        val key = getShowRealPeopleTipKey(account)
        if (account.isNotBlank()) {
            kv?.putBoolean(key, true)
        }
    }


    /**
     * Overwrites any earlier count for the account. The read side returns -1 until this is first
     * called.
     */
    fun setWechatAffinityTipCount(account: String, count: Int) {
        val key = getWechatTipAffinityKey(account)
        if (account.isNotBlank()) {
            kv?.putInt(key, count)
        }
    }

    fun wechatTipAffinityCount(account: String) = if (account.isNotBlank()) {
        kv?.getInt(getWechatTipAffinityKey(account), -1) ?: -1
    } else {
        -1
    }

}
