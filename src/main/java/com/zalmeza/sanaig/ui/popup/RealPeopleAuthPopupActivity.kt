/*
 * Hosts the real-person verification popup. On creation it builds an XPopup that closes on an
 * outside touch and finishes this activity when dismissed, shows the popup with the session's
 * gender, and increments a stored count of how often it was shown. The auth button opens the
 * verification screen for a result, and a RESULT_OK from that screen finishes the activity.
 */
package com.zalmeza.sanaig.ui.popup

import android.content.Intent
import android.os.Bundle
import com.lxj.xpopup.XPopup
import com.alibaba.android.arouter.facade.annotation.Route
import com.netease.yunxin.nertc.ui.R
import dagger.hilt.android.AndroidEntryPoint
import com.alibaba.android.arouter.launcher.ARouter
import app.session.UserSession

@Route(path = "/app/popup/real-people")
@AndroidEntryPoint
class RealPeopleAuthPopupActivity : Hilt_RealPeopleAuthPopupActivity() {
    override fun getLayoutId(): Int = R.layout.activity_real_people_auth_popup

    /**
     * Marks the verification screen's result so onActivityResult can tell it apart from others.
     */
    private val requestCode: Int = 0x01

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results with other request codes go to super. A non-OK result from verification leaves
        // the popup open.
        if (requestCode == this.requestCode) {
            if (resultCode == RESULT_OK) {
                finish()
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val builder = XPopup.Builder(this)
        builder.dismissOnTouchOutside(true)
        builder.setPopupCallback(RealPeopleAuthDismissListener(this))

        val authPopup = RealPeopleAuthPopUp(this, gender = UserSession.gender) {
            ARouter.getInstance().build("/app/auth/real-people").navigation(this, requestCode)
        }
        // Applies the builder's options, outside-touch dismissal and the finishing callback, to
        // the popup, so it runs before show().
        builder.asCustom(authPopup)
        authPopup.show()

        // Counts only when a store exists. A missing key reads as 0, so the first show stores 1,
        // and a stored 2 becomes 3.
        UserSession.store?.let { store ->
            val count = store.getInt("kRealPeoplePopupCount", 0)
            store.putInt("kRealPeoplePopupCount", count + 1)
        }
    }
}
