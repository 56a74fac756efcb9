/*
 * On success, acts on the adapter row that held the item at requestCode when this consumer was
 * built.
 */
package com.zalmeza.sanaig.ui.main.message

import android.os.Handler
import android.os.Looper
import io.reactivex.rxjava3.functions.Consumer

class FavContactLoadedConsumer(
    private val fragment: FavContactFragment,
    private val requestCode: Int
) :
    Consumer<Unit> {
    private val item = fragment.adapter.data.getOrNull(requestCode)

    override fun accept(unit: Unit) {
        Handler(Looper.getMainLooper()).post {
            // Finding the item again copes with list changes since construction, and -1 (item
            // missing) skips the action.
            val index = item?.let { fragment.adapter.data.indexOf(it) } ?: -1
            if (index >= 0) com.netease.lava.audio.OooOO0O_2(index, 4, fragment).run()
        }
    }
}
