/*
 * Runs one of two deferred actions on OooO0oo. Code 5 releases one count of a CountDownLatch, and
 * any other code shows the FragmentManager's last fragment and lets it move up to RESUMED.
 */
package androidx.camera.core.impl

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import java.util.concurrent.CountDownLatch

/**
 * This is the same one-argument dispatch; every value other than 5 reaches the FragmentManager
 * branch.
 */
class Oooo000_2(@JvmField val OooO0oO: Int, @JvmField val OooO0oo: Any?) : Runnable {
    override fun run() {
        when (OooO0oO) {
            5 -> (OooO0oo as CountDownLatch).countDown()

            else -> {
                (OooO0oo as FragmentManager).apply {

                    // An empty fragment list returns from run without starting a transaction.
                    val lastFragment = getFragments()
                        .lastOrNull() ?: return

                    // commitAllowingStateLoss lets this commit run even after state is saved, at
                    // the cost of the change being lost on restore.
                    beginTransaction()
                        .apply {
                            show(lastFragment)
                            setMaxLifecycle(lastFragment, Lifecycle.State.RESUMED)
                        }
                        .commitAllowingStateLoss()
                }
            }
        }
    }
}
