/*
 * Closes the logout screen when the title bar reports action 2, and, used as an Rx consumer, hides
 * that screen's loading indicator for any emitted value.
 */
package com.zalmeza.sanaig.ui.setting

import android.view.View
import com.wuhenzhizao.titlebar.widget.CommonTitleBar
import io.reactivex.rxjava3.functions.Consumer

class LogoutClickHandler(private val activity: LogoutActivity) :
    CommonTitleBar.OnTitleBarListener, Consumer<Any> {

    override fun onClicked(view: View?, action: Int, title: String?) {
        if (action == 2) {
            activity.finish()
        }
    }

    override fun accept(it: Any) {
        activity.dismissLoading()
    }
}
