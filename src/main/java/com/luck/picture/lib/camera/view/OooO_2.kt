package com.luck.picture.lib.camera.view

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.zalmeza.sanaig.ui.income.InComeActivity
import com.zalmeza.sanaig.ui.income.WithDrawDetailFragment
import com.zalmeza.sanaig.ui.splash.WelcomeDialog

/**
 * Click listeners of several screens merged into one class, chosen by [code]. 11 is the consent
 * dialog's agree button: it closes the dialog, then runs its accept action. 2 is the unverified
 * real-people row of the withdraw detail.
 */
class OooO_2(val code: Int, val target: Any?) : View.OnClickListener {
    override fun onClick(view: View) {
        when (code) {
            11 -> {
                val dialog = target as WelcomeDialog
                dialog.dismiss()
                dialog.onAccept()
            }
            2 -> {
                // The unverified real-people row of the withdraw detail: the result of the
                // verification comes back to this fragment through the host.
                val fragment = target as WithDrawDetailFragment
                val activity = fragment.activity
                if (activity is InComeActivity) {
                    activity.pendingFragment = fragment
                    ARouter.getInstance().build("/app/auth/real-people").navigation(activity, activity.realPeopleRequestCode)
                }
            }
            else -> throw IllegalStateException("no click action for code $code")
        }
    }
}
