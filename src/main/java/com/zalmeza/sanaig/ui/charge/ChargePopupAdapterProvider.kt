/*
 * Each invocation builds a new ChargePopupAdapter over the view's current chargeList.
 */
package com.zalmeza.sanaig.ui.charge

/**
 * Adapter provider
 */
internal class ChargePopupAdapterProvider(private val view: ChargePopupView) : Function0<ChargePopupAdapter> {
    override fun invoke(): ChargePopupAdapter {
        return ChargePopupAdapter(view.chargeList)
    }
}
