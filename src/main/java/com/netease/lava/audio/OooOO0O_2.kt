package com.netease.lava.audio

import com.zalmeza.sanaig.ui.main.message.FavContactFragment

/**
 * Runnable chosen by [code]. 4: the favourite at [position] was removed on the server, so its row
 * leaves the favourites list.
 */
class OooOO0O_2(val position: Int, val code: Int, val target: Any) : Runnable {
    override fun run() {
        when (code) {
            4 -> (target as FavContactFragment).adapter.removeAt(position)
        }
    }
}
