package com.zalmeza.sanaig.ui.login

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle

/**
 * Shows the most recently added fragment and raises its lifecycle cap to RESUMED. With no
 * fragments it does nothing.
 */
class ShowTopFragmentRunnable(private val manager: FragmentManager, private val type: Int) : Runnable {
    override fun run() {
        when (type) {
            0 -> {
                val targetFragment = manager.fragments.lastOrNull()
                if (targetFragment != null) {
                    manager.beginTransaction().apply {
                        show(targetFragment)
                        setMaxLifecycle(targetFragment, Lifecycle.State.RESUMED)
                        // Allows committing after state is saved, but the change may be lost if
                        // the activity is later restored.
                        commitAllowingStateLoss()
                    }
                }
            }

            else -> {
                val targetFragment = manager.fragments.lastOrNull()
                if (targetFragment != null) {
                    manager.beginTransaction().apply {
                        show(targetFragment)
                        setMaxLifecycle(targetFragment, Lifecycle.State.RESUMED)
                        commitAllowingStateLoss()
                    }
                }
            }
        }
    }

}
