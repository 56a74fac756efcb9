package com.zalmeza.sanaig.ui.income

import android.view.View
import androidx.camera.core.impl.OooOO0_2
import callback.AlipayTokenConsumer
import com.wuhenzhizao.titlebar.widget.CommonTitleBar
import io.reactivex.rxjava3.internal.operators.single.OooO0o_2
import listener.DialogActionListener
import provider.ResponseMapper
import scope.LifecycleScopes

/**
 * Title-bar and dialog callbacks for the Alipay binding screen; the activity is held for the
 * lifetime of this object.
 */
class BindAlipayActions(private val activity: BindAlipayActivity) : CommonTitleBar.OnTitleBarListener,
    DialogActionListener {

    // Requests the Alipay auth info and delivers the result to the view model.
    override fun onConfirm() {
        activity.showLoading()
        val model = activity.viewModel.value
        with(model) {
            val api = userUseCase.repository.api
            val observable = OooO0o_2(api.alipayAuthInfo, ResponseMapper(2)).toObservable()
            // The observable is bound through the view model's scope before subscribing; the first
            // callback gets the auth result, the second gets errors.
            LifecycleScopes.of(this).bind(observable)
                .subscribe(AlipayTokenConsumer(13, this), OooOO0_2(14, this))
        }
    }

    override fun onClicked(view: View?, buttonIndex: Int, text: String?) {
        val activity = activity
        // Only button index 2 closes the screen; other title-bar buttons do nothing.
        if (buttonIndex == 2) {
            activity.finish()
        }
    }
}
