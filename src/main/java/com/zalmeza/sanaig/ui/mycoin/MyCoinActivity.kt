/*
 * Hosts the coin screens in one container and swaps fragments by tag. On first creation it shows
 * the home fragment, and later screens go through showFragment.
 */
package com.zalmeza.sanaig.ui.mycoin

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import com.alibaba.android.arouter.facade.annotation.Route
import com.zalmeza.sanaig.R
import com.zalmeza.sanaig.base.BaseFragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
@Route(path = "/app/coin/home")
class MyCoinActivity : Hilt_MyCoinActivity() {

    override fun getLayoutId(): Int {
        return R.layout.activity_my_coin
    }

    companion object {
        const val defaultTab: Int = 0
    }


  /**
   * The current top fragment is hidden and capped at STARTED, so it stops being resumed while it
   * is out of sight. A fragment already added under the tag is shown again; otherwise the given
   * one is added to R.id.content. The shown fragment is then allowed up to RESUMED.
   */
  fun showFragment(fragment: BaseFragment, tag: String, addToBackStack: Boolean) {
        val targetFragment = supportFragmentManager.findFragmentByTag(tag)
        val fragmentTransaction = supportFragmentManager.beginTransaction()

        // On the first call the manager holds no fragments, so lastOrNull is null and nothing is
        // hidden.
        supportFragmentManager.fragments.lastOrNull()?.let {
            fragmentTransaction.setMaxLifecycle(it, Lifecycle.State.STARTED)
            fragmentTransaction.hide(it)
        }


        if (targetFragment != null) {
            fragmentTransaction.show(targetFragment)
        } else {
            fragmentTransaction.add(R.id.content, fragment, tag)
        }

        if (addToBackStack) {
            fragmentTransaction.addToBackStack(null)
        }
        // Choosing targetFragment over fragment caps the instance that is actually displayed, not
        // the new, unused one.
        fragmentTransaction.setMaxLifecycle(targetFragment ?: fragment, Lifecycle.State.RESUMED)
        // commitAllowingStateLoss lets the switch run even after state is saved; such a
        // transaction is not kept if the activity is later restored.
        fragmentTransaction.commitAllowingStateLoss()
    }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On recreation, fragments and the back stack are restored in super.onCreate, so
        // MyCoinHome is only shown on first creation.
        if (savedInstanceState == null) {
            showFragment(MyCoinHomeFragment(), "MyCoinHome", false)
        }
    }

}
