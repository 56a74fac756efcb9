package com.luck.picture.lib.camera.view

import android.view.View
import android.widget.TextView
import com.blankj.utilcode.util.PermissionUtils
import com.zalmeza.sanaig.R
import com.zalmeza.sanaig.ui.main.feed.FeedFragment
import com.zalmeza.sanaig.ui.main.feed.LocationPermissionCallback
import com.zalmeza.sanaig.ui.main.profile.audio.ProfileAudioRecActivity
import com.zalmeza.sanaig.utils.ChatPhrases
import com.alibaba.android.arouter.launcher.ARouter
import android.content.Intent
import com.zalmeza.sanaig.ui.auth.TransContractActivity
import com.zalmeza.sanaig.ui.setting.AboutActivity
import com.zalmeza.sanaig.ui.setting.SettingActivity
import com.zalmeza.sanaig.ui.income.InComeActivity
import com.zalmeza.sanaig.ui.income.WithDrawDetailFragment
import com.zalmeza.sanaig.ui.splash.WelcomeDialog

/**
 * Click listeners of several screens merged into one class, chosen by [code]. 11 is the consent
 * dialog's agree button: it closes the dialog, then runs its accept action. 2 is the unverified
 * real-people row of the withdraw detail. 1 is the transfer contract's reject button: it leaves
 * without signing. 10 is the settings' about row. 4 is the feed's no-location placeholder: it asks for the
 * location permission again. 5 shows another sample phrase on the voice-sign recorder.
 */
class OooO_2(val code: Int, val target: Any?) : View.OnClickListener {
    override fun onClick(view: View) {
        when (code) {
            11 -> {
                val dialog = target as WelcomeDialog
                dialog.dismiss()
                dialog.onAccept()
            }
            1 -> (target as TransContractActivity).finish()
            10 -> {
                val activity = target as SettingActivity
                activity.startActivity(Intent(activity, AboutActivity::class.java))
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
            4 -> {
                val fragment = target as FeedFragment
                PermissionUtils.permission("android.permission.ACCESS_FINE_LOCATION").apply {
                    callback(LocationPermissionCallback(fragment))
                    request()
                }
            }
            5 -> {
                val activity = target as ProfileAudioRecActivity
                val sampleTexts = ChatPhrases.sampleTexts
                activity.findViewById<TextView>(R.id.sample_content).text =
                    sampleTexts[(0 until sampleTexts.size).random()]
            }
            else -> throw IllegalStateException("no click action for code $code")
        }
    }
}
