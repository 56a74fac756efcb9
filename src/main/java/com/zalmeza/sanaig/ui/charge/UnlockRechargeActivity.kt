package com.zalmeza.sanaig.ui.charge

import android.os.Bundle
import androidx.activity.viewModels
import com.lxj.xpopup.XPopup
import com.alibaba.android.arouter.facade.annotation.Route
import com.zalmeza.sanaig.R
import dagger.hilt.android.AndroidEntryPoint

@Route(path = "/app/popup/unlock-recharge")
@AndroidEntryPoint
class UnlockRechargeActivity : Hilt_UnlockRechargeActivity() {
    companion object {
        /**
         * Type code for the UnlockRechargeActivity branch of ResultObserver; it must match that
         * branch, or the casts there fail.
         */
        const val defaultFlag:Int = 0
    }

    private val viewModel by viewModels<UnLockRechargeLimitViewModel>()

    override val layoutId: Int
        get() = R.layout.activity_unlock_recharge

    /**
     * While true, dismissing the popup also finishes this activity, through DismissListener.
     */
    var finishOnDismiss = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Observe before the popup is shown so that loading, error and finish states from the view
        // model always reach this screen.
        viewModel.uiState.observe(this, ResultObserver(defaultFlag,  this))
        showPopupView()
    }

    private fun showPopupView() {
        val builder = XPopup.Builder(this).apply {
            dismissOnTouchOutside(true)
            hasShadowBg(false)
            setPopupCallback(DismissListener(this@UnlockRechargeActivity))
        }

        // All three actions go through handlePrimaryAction and differ only in the landing page.
        // Any other payload is ignored.
        builder.asCustom(
            UnlockReChargeLimitPopupView(
                this,
                { payload ->
                    when (payload) {
                        is PopupAction.Primary ->
                            handlePrimaryAction(nextPageType = PageType.LANDING_RECHARGE_PAYMENT)

                        is PopupAction.Secondary ->
                            handlePrimaryAction(nextPageType = PageType.LANDING_RECHARGE_PACKAGES)

                        is PopupAction.Tertiary ->
                            handlePrimaryAction(nextPageType = PageType.LANDING_SUBSCRIPTION)


                        else -> Unit
                    }
                },
                { }
            )
        ).show()
    }

    private fun handlePrimaryAction(nextPageType: PageType) {
        viewModel.handlePrimaryAction(nextPageType)
    }
}
