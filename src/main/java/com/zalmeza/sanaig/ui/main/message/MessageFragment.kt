/*
 * Hosts the messages tab, a title bar above a RecentContactsFragment child. onViewCreated sets the
 * title and wires the bar: left text opens a confirm dialog that clears low-affinity
 * conversations, and right text opens the contact home route. It then attaches or reshows the
 * child tagged "Contact" and gives it a RecentContactsCallbackImpl bound to this fragment.
 * onResume sets a light status bar and reports the screen.
 */
package com.zalmeza.sanaig.ui.main.message

import app.analytics.AnalyticsTracker
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.launcher.ARouter
import com.lxj.xpopup.XPopup
import com.netease.nim.uikit.business.recent.RecentContactsFragment
import com.wuhenzhizao.titlebar.widget.CommonTitleBar
import com.zalmeza.sanaig.R
import com.zalmeza.sanaig.base.BaseFragment
import app.statusbar.StatusBarUtil

class MessageFragment : BaseFragment() {

    var unreadCount = 0

    private val titleBar: CommonTitleBar
        get() = requireView().findViewById(R.id.titleBar)

    /**
     * Resolved once, on first access, from the title bar's custom centre view.
     */
    private val titleView : TextView by lazy {
        titleBar.centerCustomView.findViewById(com.netease.yunxin.nertc.ui.R.id.tv_nav_title)
    }

    /**
     * Built with each MessageFragment but added only when no child tagged "Contact" exists yet.
     */
    private val contactsFragment = RecentContactsFragment()

    val TAG: String
        get() = "Message"

    override fun getLayoutId(): Int = R.layout.fragment_message


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        titleView.text = getString(R.string.simple_message)

        titleBar.setListener { _, action, _ ->
            when (action) {
                // Left text asks to clear the low-affinity conversations of the list below.
                CommonTitleBar.ACTION_LEFT_TEXT -> {
                    // Looked up at click time because the child may have been restored by the
                    // fragment manager rather than added here.
                    val recent = childFragmentManager.findFragmentByTag("Contact")
                    if (recent is RecentContactsFragment) {
                        XPopup.Builder(context).asConfirm(
                            getString(2131820559), getString(2131820825),
                            getString(2131820546), getString(2131820548),
                            { recent.clearLowAffinityContact() }, null, false
                        ).show()
                    }
                }
                // Right text opens the contacts (affinity, favourites, blacklist).
                CommonTitleBar.ACTION_RIGHT_TEXT -> {
                    ARouter.getInstance().build("/app/contact/home").navigation()
                }
            }
        }

        var fragment: Fragment?
        fragment = childFragmentManager.findFragmentByTag("Contact")
        val fragmentTransaction = childFragmentManager.beginTransaction()
        if (fragment != null) {
            fragmentTransaction.show(fragment)
        } else {
            fragment = contactsFragment
            fragmentTransaction.add(
                R.id.fContacts, fragment, "Contact"
            )
        }

        // Commits even after state is saved, at the risk of losing this transaction in that case.
        fragmentTransaction.commitAllowingStateLoss()

        // The callback is set on reused and new children alike, so whichever child is current
        // points to this instance.
        if (fragment is RecentContactsFragment) {
            //设置RecentContactsFragment的回调
            val recentContactsFragment = fragment as RecentContactsFragment?
            recentContactsFragment!!.callback = RecentContactsCallbackImpl(this)
        }

    }

    override fun onResume() {
        super.onResume()
        StatusBarUtil.setStatusBarLightMode(requireActivity().window)
        AnalyticsTracker.trackScreen(TAG, "MessageFragment")
    }

    override fun onPause() {
        super.onPause()

    }

}
