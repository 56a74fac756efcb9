package com.zalmeza.sanaig.ui.login

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.zalmeza.sanaig.library.model.AuthSummary
import com.zalmeza.sanaig.library.model.CoinSummary
import com.zalmeza.sanaig.library.model.User
import com.zalmeza.sanaig.library.model.UserInfo
import com.zalmeza.sanaig.library.network.model.WeChatPayResponse
import com.zalmeza.sanaig.utils.PayHelper
import common.ApiResponse
import common.KeyValue
import dialog.DialogActionListener
import dialog.DialogCancelListener
import functions.ClickListener2
import functions.ResultConsumer
import functions.ValueConsumer
import io.reactivex.rxjava3.internal.operators.observable.o0OOO0o_2
import reactive.AlipayAuthObservable
import storage.UserStore

/**
 * Multi-role callback. `kind` picks the branch for apply and accept, and every cast must match
 * that role's argument.
 */
class ProfileActionHandler(val kind: Int) : ResultConsumer<Any?, Any?>, TabLayoutMediator.TabConfigurationStrategy,
    ValueConsumer<Any?>, ClickListener2<Any?, Any?, Any?>, DialogCancelListener, DialogActionListener {

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        // Positions 0 and 1 have fixed labels. Any other position, including beyond 2, gets the
        // third label.
        tab.text = when (position) {
            0 -> "亲密度"
            1 -> "已保存"
            else -> "黑名单"
        }
    }

    override fun onCancel() {}

    override fun onConfirm() {}

    /**
     * Pairs a coin summary with a list. A different argument type fails the cast.
     */
    override fun apply(t1: Any?, t2: Any?): KeyValue<CoinSummary, List<*>> =
        KeyValue(t1 as CoinSummary, t2 as List<*>)

    override fun apply(t: Any?): Any? = when (kind) {
        0 -> {
            val response = t as ApiResponse
            LoginVerifyViewState(null, false, true)
        }
        2 -> {
            val error = t as Throwable
            o0OOO0o_2.OooO0oO
        }
        9, 10 -> {
            val error = t as Throwable
            o0OOO0o_2.OooO0oO
        }
        // Kind 12 receives a User directly. Every other unlisted kind expects a UserInfo and
        // unwraps its user.
        12 -> AlipayAuthObservable.of((t as User))
        else -> AlipayAuthObservable.of((t as UserInfo).user)
    }

    override fun accept(r: Any?) {
        when (kind) {
            8 -> {
                val isV = r as Boolean
                // If mmkv is null, the flag is not stored.
                UserStore.mmkv?.OooO0o("kIsVip", isV)
            }
            3 -> {
                val response = r as WeChatPayResponse
                PayHelper.payWithWeChat(response)
            }
            else -> {
                // Every kind except 3 and 8 arrives here and must pass an AuthSummary.
                val auth = r as AuthSummary
                val realName = auth.realNameAuth
                val mmkv = UserStore.mmkv
                mmkv?.OooO0o("kAuthRealName", realName)
                val realPeople = auth.realPeopleAuth
                mmkv?.OooO0o("kAuthRealPeople", realPeople)
            }
        }
    }
}
