/*
 * Callback that GiftPageAdapter invokes with the Gift behind a tapped grid cell.
 */
package com.netease.nim.uikit.business.session.gift

import com.zalmeza.sanaig.library.model.Gift

interface IGiftSelectedListener {
    fun onGiftSelected(gift: Gift)
}
