/*
 * Handles the result of a blacklist removal request: code 200 shows a toast and removes the row
 * for the item that sat at position when the callback was created, and other codes do nothing.
 */
package com.zalmeza.sanaig.ui.main.message

import android.os.Handler
import android.os.Looper
import com.blankj.utilcode.util.ToastUtils
import com.netease.nimlib.sdk.RequestCallbackWrapper

class RemoveFromBlacklistCallback(
    private val fragment: BlackListFragment,
    private val position: Int
) : RequestCallbackWrapper<Void?>() {
    private val item = fragment.adapter.data.getOrNull(position)

    override fun onResult(code: Int, result: Void?, exception: Throwable?) {
        if (code == 200) {
            ToastUtils.showShort("已从黑名单移出")
            Handler(Looper.getMainLooper()).post {
                val index = item?.let { fragment.adapter.data.indexOf(it) } ?: -1
                if (index >= 0) fragment.adapter.removeAt(index)
            }
        }
    }
}
