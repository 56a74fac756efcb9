/*
 * Hosts the income screens as fragments in one container and switches between them by hiding and
 * showing, so a fragment already added under a tag is reused instead of replaced. Every switch
 * goes through showFragment, and onCreate uses it to put the home fragment in place first.
 * navigateToRealNameAuth stores the calling fragment in pendingFragment and opens a routed page
 * for a result. onActivityResult then calls back into that stored fragment by request code, but
 * only on RESULT_OK.
 */
package com.zalmeza.sanaig.ui.income

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Lifecycle
import com.alibaba.android.arouter.facade.annotation.Route
import com.zalmeza.sanaig.base.BaseActivity
import com.zalmeza.sanaig.base.BaseFragment
import dagger.hilt.android.AndroidEntryPoint
import com.alibaba.android.arouter.launcher.ARouter

@AndroidEntryPoint
@Route(path = "/app/income/home")
class InComeActivity : Hilt_InComeActivity() {

    /**
     * Only navigateToRealNameAuth sets this, and nothing clears it, so a later result still
     * reaches the last fragment that started a flow; while it is null, every known result is
     * dropped.
     */
    var pendingFragment: InComeActionCallback? = null

    override fun getLayoutId(): Int = 2131492922

    val REQUEST_CODE_ONE = 1
    val REQUEST_CODE_TWO = 2
    val REQUEST_CODE_THREE = 3
    val REQUEST_CODE_FOUR = 4
    val REQUEST_CODE_FIVE = 5

    // The request code of each sub-flow; its RESULT_OK reloads the pending fragment's auth rows.
    val realPeopleRequestCode get() = REQUEST_CODE_ONE
    val alipayRequestCode get() = REQUEST_CODE_THREE
    val wechatRequestCode get() = REQUEST_CODE_FOUR
    val contractRequestCode get() = REQUEST_CODE_FIVE

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The root fragment stays off the back stack. On recreation, fragments and the back stack
        // are restored in super.onCreate, so InComeHome is only shown on first creation.
        if (savedInstanceState == null) {
            showFragment(InComeHomeFragment(), tag = "InComeHome", addToBackStack = false)
        }
    }
    fun popBackStackAndPost() {
        val manager = supportFragmentManager
        manager.popBackStack()
        // popBackStack only schedules the pop, so the task built from the manager runs in a later
        // main-looper message rather than inside this call.
        Handler(Looper.getMainLooper()).post(androidx.camera.core.impl.Oooo000_2(13, manager))
    }

    /** Back from a sub-page: pops it and shows the page below. */
    fun navigateBack() {
        popBackStackAndPost()
    }

    // Hides the current fragment and shows the one with the given tag, adding it if it does not exist yet.
    fun showFragment(fragment: BaseFragment, tag: String, addToBackStack: Boolean) {
        var target: Fragment = fragment
        val manager: FragmentManager = supportFragmentManager
        val existing = manager.findFragmentByTag(tag)
        val transaction: FragmentTransaction = manager.beginTransaction()
        // The last fragment in the manager's list is taken as the visible one. It is capped at
        // STARTED so it pauses while hidden, and the target is raised to RESUMED at the end.
        val current: Fragment? = manager.fragments.lastOrNull()
        if (current != null) {
            transaction.setMaxLifecycle(current, Lifecycle.State.STARTED)
            transaction.hide(current)
        }
        if (existing != null) {
            // When the tag already exists, the fragment passed in is discarded and the existing
            // instance is shown with its state intact.
            transaction.show(existing)
            target = existing
        } else {
            transaction.add(2131296730, fragment, tag)
        }
        if (addToBackStack) {
            transaction.addToBackStack(null)
        }
        transaction.setMaxLifecycle(target, Lifecycle.State.RESUMED)
        // Committing this way does not throw after state has been saved, but a switch made then
        // may be lost when the activity is restored.
        transaction.commitAllowingStateLoss()
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Each known code calls one method on pendingFragment, and only for RESULT_OK; other
        // results for those codes are dropped rather than passed to super. For example, the
        // real-name page opened with REQUEST_CODE_TWO returns RESULT_OK, and onLoadSuccess runs.
        when (requestCode) {
            REQUEST_CODE_ONE -> if (resultCode == RESULT_OK){
                pendingFragment?.onReset()
            }
            REQUEST_CODE_TWO -> if (resultCode == RESULT_OK){
                pendingFragment?.onLoadSuccess()
            }
            REQUEST_CODE_THREE ->if(resultCode == RESULT_OK){
                pendingFragment?.onLoadStart()
            }
            REQUEST_CODE_FOUR -> if(resultCode == RESULT_OK){
                pendingFragment?.onRefresh()
            }
            REQUEST_CODE_FIVE ->if(resultCode == RESULT_OK){
                pendingFragment?.onLoadFailed()
            }
            else -> {
                super.onActivityResult(requestCode, resultCode, data)
            }


        }
    }
    fun navigateToRealNameAuth(realNameCorrect: Boolean, fragment: InComeActionCallback) {
        pendingFragment = fragment
        ARouter.getInstance().build("/app/auth/real-name")
            .withBoolean("realNameCorrect", realNameCorrect)
            .navigation(this,REQUEST_CODE_TWO)
    }

    companion object {
        const val NO_REQUEST_CODE = 0
    }


}
