/*
 * Routes the Alipay binding screen's title-bar clicks and dialog confirmation to its activity.
 * Title-bar button index 2 closes the screen, and confirming shows loading and then fetches Alipay
 * auth through the view model.
 */
package com.zalmeza.sanaig.ui.income

import android.view.View
import androidx.camera.core.impl.OooOO0_2
import app.callback2.UiEvent
import autodispose2.AutoDispose
import com.lxj.xpopup.interfaces.OnConfirmListener
import com.wuhenzhizao.titlebar.widget.CommonTitleBar

class BindAlipayActions(private val activity: BindAlipayActivity) : CommonTitleBar.OnTitleBarListener,
    OnConfirmListener {

    // Requests the Alipay auth info and delivers the result to the view model.
    override fun onConfirm() {
        activity.showLoading()
        val model = activity.viewModel.value
        with(model) {
            val api = userUseCase.api.api
            val observable = api.getAlipayAuth().toObservable()
            // Passing the model as the AutoDispose scope ties this subscription's lifetime to that
            // model.
            observable.to(AutoDispose.autoDisposable(this))
                .subscribe(UiEvent(13, this), OooOO0_2(14, this))
        }
    }

    override fun onClicked(view: View?, buttonIndex: Int, text: String?) {
        val activity = activity
        if (buttonIndex == 2) {
            activity.finish()
        }
    }
}
