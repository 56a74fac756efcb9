package com.luck.picture.lib

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.listener.OnItemLongClickListener
import com.wuhenzhizao.titlebar.widget.CommonTitleBar
import com.zalmeza.sanaig.ui.av.AVBillActivity
import com.zalmeza.sanaig.ui.charge.UnLockRechargeLimitViewModel
import com.zalmeza.sanaig.ui.income.InComeHistoryActivity
import io.reactivex.rxjava3.functions.Consumer

/**
 * Title-bar, list and stream callbacks of several screens merged into one class, chosen by [code].
 * 11 and 17: the title bar's left button (action 2) closes the bill / income history screen.
 * 13: the recharge-limit unlock request is starting, so a loading state is posted.
 */
class OooO0o_2<T : Any>(val code: Int, val target: Any?) : CommonTitleBar.OnTitleBarListener, Consumer<T>,
    OnItemClickListener, OnItemLongClickListener {

    override fun onClicked(v: View?, action: Int, extra: String?) {
        when (code) {
            11 -> if (action == 2) (target as AVBillActivity).finish()
            17 -> if (action == 2) (target as InComeHistoryActivity).finish()
            else -> throw IllegalStateException("no title bar action for code $code")
        }
    }

    override fun accept(t: T) {
        when (code) {
            13 -> (target as UnLockRechargeLimitViewModel).uiState.postValue(UnLockRechargeLimitViewModel.UiState(loading = true))
            else -> throw IllegalStateException("no consumer for code $code")
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        throw IllegalStateException("no item click for code $code")
    }

    override fun onItemLongClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int): Boolean {
        throw IllegalStateException("no item long click for code $code")
    }
}
