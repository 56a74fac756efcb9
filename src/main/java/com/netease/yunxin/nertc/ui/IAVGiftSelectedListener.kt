/*
 * Callback that receives the gift a user tapped in the grid.
 */
package com.netease.yunxin.nertc.ui

import com.zalmeza.sanaig.library.model.Gift

interface IAVGiftSelectedListener {
    fun onGiftSelected(gift: Gift)
}
