/*
 * Click handler for the withdraw detail auth rows, chosen by index. Index 0 starts real-name auth.
 * Any other index opens the WeChat auth route, but only for users who already passed real-name
 * auth; others get the real-name dialog. Both paths do nothing if the host is not an
 * InComeActivity.
 */
package com.zalmeza.sanaig.ui.income

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.launcher.ARouter
import app.session.UserSession

class WithDrawAuthClickListener(val fragment: WithDrawDetailFragment, val index: Int): View.OnClickListener {

    override fun onClick(v: View?) {
        when (index) {
            0 -> {
                (fragment.requireActivity() as FragmentActivity).let {
                    if (it is InComeActivity) {
                        it.navigateToRealNameAuth(false, fragment)
                    }
                }
            }
            else -> { //微信
                if (UserSession.isRealNameAuthed()) {
                    (fragment.requireActivity() as FragmentActivity).let {
                        if (it is InComeActivity) {
                            // The fragment is stored on the activity before navigating, and the
                            // route is started with REQUEST_CODE_FOUR.
                            it.pendingFragment = fragment
                            ARouter.getInstance().build("/app/auth/wechat").navigation(
                                it,
                                it.REQUEST_CODE_FOUR
                            )
                        }
                    }
                } else {
                    fragment.showRealNameDialog()
                }
            }
        }
    }

}
