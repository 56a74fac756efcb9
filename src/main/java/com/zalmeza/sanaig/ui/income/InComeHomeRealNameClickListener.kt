/*
 * Click handler that starts ARouter screens for a result from the income home fragment. caseIndex
 * 0 opens real-person verification directly. Any other index opens Alipay binding only for
 * real-name-authed users, and otherwise shows a message.
 */
package com.zalmeza.sanaig.ui.income

import android.view.View
import app.session.UserSession

class InComeHomeRealNameClickListener(
    private val fragment: InComeHomeFragment,
    private val caseIndex: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (caseIndex) {
            0 -> {
                val activity = fragment.requireActivity()
                if (activity is InComeActivity) {
                    // Records this fragment on the activity before launching, so pendingFragment
                    // is already set when the realPeopleRequestCode screen starts.
                    activity.pendingFragment = fragment
                    com.alibaba.android.arouter.launcher.ARouter.getInstance()
                    com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/app/auth/real-people").navigation(activity, activity.realPeopleRequestCode)
                }
            }
            else -> {
                // Unlike case 0, binding requires real-name auth first; without it, no screen
                // opens.
                if (UserSession.isRealNameAuthed()) {
                    val activity = fragment.requireActivity()
                    if (activity is InComeActivity) {
                        activity.pendingFragment = fragment
                        com.alibaba.android.arouter.launcher.ARouter.getInstance()
                        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/app/auth/alipay").navigation(activity, activity.alipayRequestCode)
                    }
                } else {
                    fragment.showMessage("\u7ed1\u5b9a\u524d\u5fc5\u987b\u5148\u5b8c\u6210\u5b9e\u540d\u8ba4\u8bc1")
                }
            }
        }
    }
}
