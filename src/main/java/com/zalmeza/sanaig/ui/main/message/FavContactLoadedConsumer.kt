package com.zalmeza.sanaig.ui.main.message

import android.os.Handler
import android.os.Looper
import io.reactivex.rxjava3.functions.Consumer

class FavContactLoadedConsumer(
    private val fragment: FavContactFragment,
    private val requestCode: Int
) :
    Consumer<Unit> {
    override fun accept(unit: Unit) {
        // The runnable runs later on the main looper, never inside accept itself.
        Handler(Looper.getMainLooper()).post(com.netease.lava.audio.OooOO0O_2(requestCode, 4, fragment))
    }
}
