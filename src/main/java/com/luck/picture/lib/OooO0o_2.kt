/*
 * Serves several screens with one listener object: the code given at construction picks the branch
 * each callback runs, and target is the screen, fragment or view model that branch casts to. Each
 * callback handles only the codes listed for it and throws IllegalStateException for any other, so
 * an instance must be registered only for the interface its code belongs to.
 */
package com.luck.picture.lib

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.listener.OnItemLongClickListener
import com.alibaba.android.arouter.launcher.ARouter
import com.netease.nim.uikit.business.uinfo.UserInfoHelper
import com.netease.nim.uikit.common.ui.dialog.CustomAlertDialog
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo
import com.zalmeza.sanaig.library.model.User
import com.zalmeza.sanaig.ui.main.message.BlackListFragment
import com.zalmeza.sanaig.ui.main.message.FavContactFragment
import app.ui.action.ActionDialogItemClickListener
import com.wuhenzhizao.titlebar.widget.CommonTitleBar
import com.zalmeza.sanaig.ui.av.AVBillActivity
import com.zalmeza.sanaig.ui.charge.UnLockRechargeLimitViewModel
import com.zalmeza.sanaig.ui.income.InComeHistoryActivity
import io.reactivex.rxjava3.functions.Consumer

/**
 * Title-bar, list and stream callbacks of several screens merged into one class, chosen by [code].
 * 11 and 17: the title bar's left button (action 2) closes the bill / income history screen.
 * 13: the recharge-limit unlock request is starting, so a loading state is posted.
 * 26: a tapped blacklist row opens that user's profile.
 * 28: a long-pressed favourite row asks whether to remove the favourite.
 */
class OooO0o_2(val code: Int, val target: Any?) : CommonTitleBar.OnTitleBarListener, Consumer<Any>,
    OnItemClickListener, OnItemLongClickListener {

    override fun onClicked(v: View?, action: Int, extra: String?) {
        when (code) {
            // Other title-bar actions on the bill screen are ignored rather than rejected.
            11 -> if (action == 2) (target as AVBillActivity).finish()
            17 -> if (action == 2) (target as InComeHistoryActivity).finish()
            else -> throw IllegalStateException("no title bar action for code $code")
        }
    }

    override fun accept(t: Any) {
        when (code) {
            // postValue lets this run off the main thread; the new state object replaces whatever
            // the view model held before.
            13 -> (target as UnLockRechargeLimitViewModel).uiState.postValue(UnLockRechargeLimitViewModel.UiState(loading = true))
            else -> throw IllegalStateException("no consumer for code $code")
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (code) {
            26 -> {
                // The adapter's items must be NimUserInfo here; the IM account is turned into the
                // app's user id, the String value the profile route declares.
                val userInfo = adapter.data[position] as NimUserInfo
                // The fragment's host activity is the context the profile screen is started from.
                ARouter.getInstance().build("/app/user/profile")
                    .withString("userId", UserInfoHelper.getUserId(userInfo.account))
                    .navigation((target as BlackListFragment).activity)
            }
            else -> throw IllegalStateException("no item click for code $code")
        }
    }

    override fun onItemLongClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int): Boolean {
        when (code) {
            28 -> {
                val fragment = target as FavContactFragment
                val user = adapter.data[position] as User
                // requireActivity throws IllegalStateException if the fragment is no longer
                // attached when the row is long-pressed.
                val dialog = CustomAlertDialog(fragment.requireActivity())
                dialog.setTitle(user.userName)
                // The fragment, row position and user travel with the item's listener, so the
                // removal step later knows which row and which user to act on.
                dialog.addItem("取消收藏", ActionDialogItemClickListener(fragment, position, user, 2))
                dialog.show()
                // Returning true consumes the long press, so it is not also handled as a plain
                // item click.
                return true
            }
            else -> throw IllegalStateException("no item long click for code $code")
        }
    }
}
