/*
 * Collects unrelated callbacks into one class: tab labels, empty popup listeners, a pair-building
 * BiFunction, kind-selected mappings and kind-selected consumers. The mappings turn results into
 * view states, single-item Observables or empty Observables that absorb errors. The consumers
 * write VIP and auth flags into UserSession.store, or start a WeChat payment.
 */
package com.zalmeza.sanaig.ui.login

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.zalmeza.sanaig.library.model.AuthSummary
import com.zalmeza.sanaig.library.model.CoinSummary
import com.zalmeza.sanaig.library.model.User
import com.zalmeza.sanaig.library.model.UserInfo
import com.zalmeza.sanaig.library.network.model.WeChatPayResponse
import com.zalmeza.sanaig.utils.PayHelper
import com.lxj.xpopup.interfaces.OnCancelListener
import com.lxj.xpopup.interfaces.OnConfirmListener
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.core.Observable
import app.session.UserSession

class ProfileActionHandler<T : Any, R : Any>(val kind: Int) : Function<T, R>, TabLayoutMediator.TabConfigurationStrategy,
    Consumer<T>, BiFunction<Any, Any, Pair<CoinSummary, List<*>>>, OnCancelListener, OnConfirmListener {

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        // Positions 0 and 1 have their own labels, and every position from 2 on gets the third
        // label.
        tab.text = when (position) {
            0 -> "亲密度"
            1 -> "已保存"
            else -> "黑名单"
        }
    }

    override fun onCancel() {}

    override fun onConfirm() {}

    /**
     * The arguments are cast in order, so swapping them throws ClassCastException.
     */
    override fun apply(t1: Any, t2: Any): Pair<CoinSummary, List<*>> =
        Pair(t1 as CoinSummary, t2 as List<*>)

    /**
     * The cast to R is unchecked, so the caller must choose an R that matches what the kind
     * returns.
     */
    @Suppress("UNCHECKED_CAST")
    override fun apply(t: T): R = applyKind(t) as R

    private fun applyKind(t: Any): Any = when (kind) {
        0 -> {
            val response = t as Unit
            // Kind 0 ignores its Unit input and always yields LoginVerifyViewState(null, false,
            // true).
            LoginVerifyViewState(null, false, true)
        }
        2 -> {
            val error = t as Throwable
            // Kinds 2, 9 and 10 turn an error into an empty Observable.
            Observable.empty<Nothing>()
        }
        9, 10 -> {
            val error = t as Throwable
            Observable.empty<Nothing>()
        }
        // Any kind not listed above expects a UserInfo and emits its user.
        12 -> Observable.just((t as User))
        else -> Observable.just((t as UserInfo).user)
    }

    override fun accept(r: T) {
        when (kind) {
            8 -> {
                val isV = r as Boolean
                // Because store is nullable, the ?. call skips the write when no store exists.
                UserSession.store?.encode("kIsVip", isV)
            }
            3 -> {
                val response = r as WeChatPayResponse
                PayHelper.payWithWeChat(response)
            }
            else -> {
                // The default kind expects an AuthSummary and stores both auth flags under
                // separate keys.
                val auth = r as AuthSummary
                val realName = auth.realNameAuth
                val mmkv = UserSession.store
                mmkv?.encode("kAuthRealName", realName)
                val realPeople = auth.realPeopleAuth
                mmkv?.encode("kAuthRealPeople", realPeople)
            }
        }
    }
}
