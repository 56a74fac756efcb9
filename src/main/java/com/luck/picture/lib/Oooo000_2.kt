/*
 * Adapts RxJava's Function and Action interfaces to unrelated callbacks, choosing behavior by kind
 * and casting target and payload to the types each branch expects. In apply, kind 1 starts an
 * Alipay withdrawal for an item id; any other kind posts a failed unlock state and returns an
 * empty Observable. The run method saves a WeChat id through the activity's view model and clears
 * a tip flag. Arguments that do not match the kind throw ClassCastException at the casts.
 */
package com.luck.picture.lib

import app.session.UserSession
import com.zalmeza.sanaig.library.model.AffinityInfo
import com.zalmeza.sanaig.library.model.WalletPlatform
import com.zalmeza.sanaig.ui.income.WithDrawDetailViewModel
import com.zalmeza.sanaig.ui.wechat.EditWechatActivity
import com.zalmeza.sanaig.ui.wechat.UnLockWechatViewModel
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Action
import io.reactivex.rxjava3.functions.Function as MapFunction

/**
 * 多个回调共用的适配器：由 [kind] 决定执行哪一段逻辑，
 * [target] 为所属的活动或视图模型，[payload] 为捕获的参数。
 */
@Suppress("UNCHECKED_CAST")
class Oooo000_2<T : Any, R : Any>(
    val kind: Int,
    val target: Any?,
    val payload: Any?
) : MapFunction<T, R>, Action {

    /**
     * Function
     */
    override fun apply(input: T): R = when (kind) {

        // [1] WithDrawDetailViewModel 提现到支付宝
        1 -> {
            val model = target as WithDrawDetailViewModel
            val itemId = payload as String
            model.withdraw(itemId, WalletPlatform.ALIPAY)
        }

        // UnLockWechatViewModel 解锁失败：发布错误状态并结束
        else -> {
            // Every kind other than 1 lands here, so input must be a Throwable.
            val model = target as UnLockWechatViewModel
            val affinityInfo = payload as AffinityInfo
            val t = input as Throwable
            model.unlockState.postValue(UnLockWechatViewModel.UnlockWechatViewState(false, t, affinityInfo = affinityInfo))
            // An empty Observable completes without emitting, so a chain that switches to it ends
            // quietly once the error state is posted.
            Observable.empty<Any>()
        }
    } as R

    /**
     * CompletionAction
     */
    override fun run() {
        when (kind) {
            // EditWechatActivity 保存微信号，并不再显示输入提示
            else -> {
                // Every kind lands here.
                val activity = target as EditWechatActivity
                val wechat = payload as String
                val mmkv = UserSession.store
                // The safe call skips the flag write when store is null, but the save on the next
                // line still runs.
                mmkv?.putBoolean("kShowFemaleWechatInputTip", false)
                activity.viewModel.saveWechat(wechat)
            }
        }
    }
}
