/*
 * Handles the dismissal of the affinity dialog by either finishing the activity or showing a
 * picker of allowed affinity values. The activity's idle flag decides which. It is reset to true
 * before the picker opens, so a later dismissal handled here finishes the activity unless idle is
 * cleared again. The values come from ProfileOptions.specialAffinities(), capped by the higher of
 * the current and recommended thresholds. The filtered list also goes to OptionSelectListener.
 */
package com.zalmeza.sanaig.ui.wechat

import android.graphics.Color
import com.blankj.utilcode.util.ColorUtils as ResourceColors
import com.lxj.xpopup.core.BasePopupView
import com.netease.nim.uikit.R
import com.zalmeza.sanaig.library.model.AffinityInfo
import com.zalmeza.sanaig.ui.invite.InviteCallbackDispatcher
import pickerconfig.PickerConfig
import picker.OptionPicker
import com.zalmeza.sanaig.utils.ProfileOptions
import logging.ErrorLogger
import com.lxj.xpopup.interfaces.SimpleCallback

class WechatAffinityPickerListener(
    val activity: SetSpecialWechatAffinityActivity,
    val info: AffinityInfo,
) : SimpleCallback() {

    override fun onDismiss(dialog: BasePopupView) {
        if (activity.idle) {
            activity.finish()
        } else {
            activity.idle = true
            ErrorLogger.AppLogger.log("getWechatAffinityPickerView")

            // 构建可选的亲密度列表
            val allowedAffinities = mutableListOf<String>()
            val vipAffinities: List<String> = ProfileOptions.specialAffinities()

            runCatching {
                // Values are compared as doubles. For example, threshold 30 and recommendThreshold
                // 50 give a cap of 50, so options 10, 50 and 80 keep 10 and 50. A value that fails
                // to parse stops the loop and is logged, leaving only the options added before it.
                val minimumThreshold = maxOf(
                    info.threshold.toDouble(),
                    info.recommendThreshold.toDouble()
                )
                vipAffinities.forEach { aff ->
                    if (aff.toDouble() <= minimumThreshold) {
                        allowedAffinities.add(aff)
                    }
                }
            }.onFailure { ErrorLogger.AppLogger.error(it) }

            // 计算当前选中项的初始位置
            val initialIndex = maxOf(0, allowedAffinities.size - 1)

            val selectListener = OptionSelectListener(allowedAffinities, activity, info, 0)
            val config = PickerConfig(1)
            config.context = activity
            config.optionsSelectListener = selectListener

            // 配置选择器外观
            config.cancelText = activity.getString(2131820546)
            config.cancelColor = ResourceColors.getColor(R.color.colorTextMain)
            config.submitText = activity.getString(2131820548)
            config.submitColor = ResourceColors.getColor(R.color.colorAccent)
            config.centerTextColor = 16
            config.submitCancelTextSize = 16
            config.titleColor = ResourceColors.getColor(R.color.colorTextHint)
            config.titleText = activity.getString(2131821343)
            config.titleTextSize = 16
            config.centerTextColor = ResourceColors.getColor(R.color.colorTextMain)
            config.backgroundColor = Color.WHITE
            config.visibleItemCount = 9
            config.lineSpacingMultiplier = 2f
            // Preselects the last allowed value: with 10 and 50 kept that is index 1, and an empty
            // list gives 0.
            config.option1Index = initialIndex

            // 创建选项选择器
            val picker = OptionPicker<String>(config)
            picker.setData(allowedAffinities, null)
            picker.callback = InviteCallbackDispatcher<Any, Any>(17, activity)
            picker.show()
        }
    }

}
