/*
 * Copies the long-pressed row's user accountId to the clipboard under the label "userId" and shows
 * a toast; as a cancel listener it puts the fragment into its no-permission state instead. Both
 * paths work through the FeedFragment passed in, using its context and showNoPermissionState.
 */
package com.zalmeza.sanaig.ui.main.feed

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.zalmeza.sanaig.library.model.FeedInfo
import com.zalmeza.sanaig.library.model.User
import com.chad.library.adapter.base.listener.OnItemLongClickListener
import com.lxj.xpopup.interfaces.OnCancelListener

// 长按 Item 复制 ID
class FeedItemCopyHandler(private val fragment: FeedFragment) : OnItemLongClickListener, OnCancelListener {
    override fun onItemLongClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int): Boolean {
        with(fragment) {
            // Every adapter item is cast to FeedInfo; a row whose content has no user copies
            // nothing.
            val feedItem = adapter.data[position] as FeedInfo
            val userInfo: User? = feedItem.content.user
            if (userInfo != null) {
                val clipboard =
                    requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clip = ClipData.newPlainText("userId", userInfo.accountId)
                clipboard.setPrimaryClip(clip)
                ToastUtils.showShort("用户 ID 已复制到剪切板")
            }
        }
        // Returns true even when nothing was copied, so each long press is consumed.
        return true
    }

    override fun onCancel() {
        with(fragment) {
            showNoPermissionState()
        }
    }
}
