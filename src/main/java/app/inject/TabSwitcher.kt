/*
 * Shows one fragment of the main activity per bottom tab. Each selection runs two transactions:
 * the first caps every already added tab fragment at STARTED and hides it, and the second shows
 * the chosen one or adds it from mFragments, then sets its cap by firstResumeDone. Fragments are
 * found by a tag equal to their list index, and currentIndex records the result.
 */
package app.inject

import androidx.lifecycle.Lifecycle
import com.zalmeza.sanaig.R
import com.zalmeza.sanaig.ui.main.MainActivity
import me.majiajie.pagerbottomtabstrip.listener.OnTabItemSelectedListener as TabSelectionListener

class TabSwitcher(
    private val activity: MainActivity
) : TabSelectionListener {

    override fun onSelected(index: Int, old: Int) {
        showTab(index)
    }

    fun showTab(index: Int) {
        // 隐藏所有Fragment
        activity.supportFragmentManager.beginTransaction().run {
            // Positions never added have no tag match and are skipped.
            activity.mFragments.forEachIndexed { position, _ ->
                val tag = position.toString()
                activity.supportFragmentManager.findFragmentByTag(tag)?.let {
                    setMaxLifecycle(it, Lifecycle.State.STARTED)
                    hide(it)
                }
            }
            commitAllowingStateLoss()
        }

        activity.supportFragmentManager.beginTransaction().run {
            // 查找可复用的Fragment
            val tag = index.toString()
            var fragment = activity.supportFragmentManager.findFragmentByTag(tag)

            if (fragment != null) {
                // 恢复已创建的Fragment
                show(fragment)
            } else {
                // 创建新的Fragment
                fragment = activity.mFragments[index]
                add(R.id.content, fragment, tag)
            }

            // 根据Activity状态设置初始生命周期
            if (activity.firstResumeDone) {
                // A tab reaches RESUMED only after the activity's first resume; before that it
                // stays at STARTED.
                setMaxLifecycle(fragment, Lifecycle.State.RESUMED)
            } else {
                setMaxLifecycle(fragment, Lifecycle.State.STARTED)
            }

            commitAllowingStateLoss()
        }

        activity.currentIndex = index
    }

    override fun onRepeat(index: Int) {
    }
}
