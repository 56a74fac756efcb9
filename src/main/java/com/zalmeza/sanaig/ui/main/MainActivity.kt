package com.zalmeza.sanaig.ui.main

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import app.inject.TabSwitcher
import com.alibaba.android.arouter.facade.annotation.Route
import com.netease.nim.uikit.api.NimUIKit
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.zalmeza.sanaig.R
import com.zalmeza.sanaig.databinding.ActivityMainBinding
import com.zalmeza.sanaig.ui.main.feed.FeedFragment
import com.zalmeza.sanaig.ui.main.message.MessageFragment
import com.zalmeza.sanaig.ui.main.profile.ProfileFragment
import com.zalmeza.sanaig.ui.main.task.TaskFragment
import dagger.hilt.android.AndroidEntryPoint
import logging.ErrorLogger
import me.majiajie.pagerbottomtabstrip.NavigationController
import me.majiajie.pagerbottomtabstrip.PageNavigationView

/**
 * 首页: the four tabs (feed, messages, tasks, my profile) in the content frame above the bottom
 * tab bar. TabSwitcher adds each tab's fragment on first selection and keeps it; only the shown tab
 * may reach RESUMED, and none before this activity's first onResume.
 */
@Route(path = "/app/home")
@AndroidEntryPoint
class MainActivity : Hilt_MainActivity<ActivityMainBinding>(ViewBindingFactory) {

    object ViewBindingFactory : (LayoutInflater) -> ActivityMainBinding {
        override fun invoke(inflater: LayoutInflater): ActivityMainBinding =
            ActivityMainBinding.inflate(inflater)
    }

    companion object {
        const val TAB_FEED = 0
        const val TAB_MESSAGE = 1
        const val TAB_TASK = 2
        const val TAB_PROFILE = 3
        private const val KEY_TAB = "kMainTab"
        private const val EXTRA_NOTIFY_CONTENT = "com.netease.nim.EXTRA.NOTIFY_CONTENT"
    }

    /**
     * Fragments by tab index. TabSwitcher reuses a fragment already in the fragment manager (tag
     * = index), so after recreation the restored ones win over these.
     */
    val mFragments: List<Fragment> = listOf(FeedFragment(), MessageFragment(), TaskFragment(), ProfileFragment())

    /** TabSwitcher caps tabs at STARTED until the first onResume. */
    var firstResumeDone = false

    var currentIndex = TAB_FEED

    lateinit var navigation: NavigationController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val tabBar = binding.root.findViewById<PageNavigationView>(R.id.tab)
        navigation = tabBar.material()
            .addItem(0, getString(R.string.tab_label_feeds))
            .addItem(0, getString(R.string.simple_message))
            .addItem(0, getString(R.string.nav_task))
            .addItem(0, getString(R.string.tab_label_mine))
            .build()
        val index = savedInstanceState?.getInt(KEY_TAB, TAB_FEED) ?: TAB_FEED
        // Marked before the listener is added; the tab itself is shown right below.
        navigation.setSelect(index)
        navigation.addTabItemSelectedListener(TabSwitcher(this))
        TabSwitcher(this).showTab(index)
        handleIntent(intent)
    }

    override fun onResume() {
        super.onResume()
        if (!firstResumeDone) {
            firstResumeDone = true
            // Lets the shown tab go on to RESUMED now that the activity is resumed.
            TabSwitcher(this).showTab(currentIndex)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(KEY_TAB, currentIndex)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        handleIntent(intent)
    }

    /**
     * An IM notification (or the splash screen passing one on) opens that chat over the message
     * tab. A fresh login of a new account starts on the feed tab, where the new-user guide and the
     * location prompt run.
     */
    private fun handleIntent(intent: Intent) {
        if (intent.hasExtra(EXTRA_NOTIFY_CONTENT)) {
            val message = when (val extra = intent.getSerializableExtra(EXTRA_NOTIFY_CONTENT)) {
                is IMMessage -> extra
                is List<*> -> extra.firstOrNull() as? IMMessage
                else -> null
            }
            // Handled once; a recreated activity must not open the chat again.
            intent.removeExtra(EXTRA_NOTIFY_CONTENT)
            if (message != null) {
                ErrorLogger.AppLogger.log("open session from notification: " + message.sessionId)
                navigation.setSelect(TAB_MESSAGE)
                NimUIKit.startP2PSession(this, message.sessionId)
            }
        } else if (intent.getBooleanExtra("LoginNewUser", false)) {
            intent.removeExtra("LoginNewUser")
            navigation.setSelect(TAB_FEED)
        }
    }

    /** Home is the root of its task (login cleared the task), so back only moves it behind. */
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        moveTaskToBack(true)
    }
}
