/*
 * Handles a picker selection for one of two activities, chosen by flag. Flag 0 requests the chosen
 * affinity from a SetSpecialWechatAffinityActivity; any other flag has an UnlockWechatActivity's
 * view model check the chosen value. Both branches turn off further selection before the call, and
 * options2 is ignored.
 */
package com.zalmeza.sanaig.ui.wechat

import com.zalmeza.sanaig.base.BaseBindingActivity
import com.zalmeza.sanaig.library.model.AffinityInfo
import picker.OnOptionSelectListener

class OptionSelectListener(
    private val list: List<String>,
    private val activity: BaseBindingActivity<*>,
    private val extra: Any,
    // 执行标记
    private val flag: Int
) : OnOptionSelectListener {

    override fun onOptionSelect(options1: Int, options2: Int) {
        when (flag) {
            0 -> {
                val affinityActivity = activity as SetSpecialWechatAffinityActivity
                val affinityInfo = extra as AffinityInfo
                // These casts and the index by options1 sit outside the try, so activity, extra
                // and list must have these types and options1 must be in range.
                val affinity = (list as ArrayList<String>)[options1].trim()
                try {
                    affinityActivity.selectable = false
                    affinityActivity.fetchAffinity(affinityInfo.userId, affinity)
                } catch (e: Throwable) {
                    // Turns selection back on if the request call throws, so the user can pick
                    // again.
                    affinityActivity.selectable = true
                }
            }

            else -> {
                val unlockActivity = activity as UnlockWechatActivity
                val userId = extra as String
                val value = list[options1].trim()
                try {
                    unlockActivity.selectable = false
                    try {
                        // The trimmed text must parse as an Int: " 3 " becomes 3, while "abc"
                        // throws and closes the activity.
                        unlockActivity.viewModel.checkAffinity(value.toInt(), userId)
                    } catch (e: Throwable) {
                        unlockActivity.finish()
                    }
                } catch (e: Throwable) {
                }
            }
        }
    }
}
