/*
 * Shows a pop-up-only screen. onCreate observes the view model's UI state through ResultObserver
 * code 0 and then opens a custom XPopup. The activity finishes when the pop-up is dismissed while
 * finishOnDismiss is true. It also finishes when the state reports an error or sets its finish
 * flag.
 */
package com.zalmeza.sanaig.ui.charge

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import app.api.ResultRouter
import com.lxj.xpopup.XPopup
import com.alibaba.android.arouter.facade.annotation.Route
import com.zalmeza.sanaig.R
import dagger.hilt.android.AndroidEntryPoint

@Route(path = "/app/popup/unlock-recharge")
@AndroidEntryPoint
class UnlockRechargeActivity : Hilt_UnlockRechargeActivity() {
    companion object {
        /**
         * Selects the ResultObserver branch that casts its target to this activity.
         */
        const val defaultFlag:Int = 0
    }

    /**
     * The view model is first obtained in onCreate through this lazy, scoped to this activity.
     */
    val viewModelLazy: Lazy<UnLockRechargeLimitViewModel> = lazy { ViewModelProvider(this).get(UnLockRechargeLimitViewModel::class.java) }

    override fun getLayoutId(): Int = R.layout.activity_unlock_recharge

    /**
     * Read by DismissListener. Setting it to false keeps the activity open after the pop-up
     * closes.
     */
    var finishOnDismiss = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModelLazy.value.uiState.observe(this, ResultObserver(defaultFlag,  this))
        showPopupView()
    }

    private fun showPopupView() {
        val builder = XPopup.Builder(this).apply {
            // A touch outside dismisses the pop-up, and through DismissListener that also ends the
            // activity.
            dismissOnTouchOutside(true)
            hasShadowBg(false)
            setPopupCallback(DismissListener(this@UnlockRechargeActivity))
        }

        // Confirming (enabled after 3 s) sends the agreement and lifts the limit; cancelling only
        // closes the pop-up, and with it this screen.
        builder.asCustom(
            UnlockReChargeLimitPopupView(
                this,
                androidx.camera.core.impl.OooOO0_2(13, this),
                ResultRouter<Any, Any>(0)
            )
        ).show()
    }
}
