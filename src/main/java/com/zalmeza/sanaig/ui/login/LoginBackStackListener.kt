/*
 * Reacts to every back-stack change by hiding the title bar's left custom view.
 */
package com.zalmeza.sanaig.ui.login

import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager

class LoginBackStackListener(private val activity: LoginActivity) : FragmentManager.OnBackStackChangedListener {
    override fun onBackStackChanged() {
        val fragment = activity.supportFragmentManager.fragments.lastOrNull()
        // If the manager holds no fragments, the view keeps its current visibility.
        if (fragment != null) {
            fragment.tag
            activity.binding.titleBar.leftCustomView.isVisible = false
        }
    }

}
