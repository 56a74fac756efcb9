package com.zalmeza.sanaig.ui.wechat

import android.graphics.Color
import com.blankj.utilcode.util.ColorUtils
import com.lxj.xpopup.core.BasePopupView
import com.netease.nim.uikit.R
import com.zalmeza.sanaig.library.model.AffinityInfo
import com.zalmeza.sanaig.ui.invite.InviteCallbackDispatcher
import com.bigkoo.pickerview.configure.PickerOptions
import com.bigkoo.pickerview.view.OptionsPickerView
import com.zalmeza.sanaig.utils.ProfileOptions
import logging.ErrorLogger
import com.lxj.xpopup.interfaces.SimpleCallback

class WechatAffinityPickerListener(
    val activity: SetSpecialWechatAffinityActivity,
    val info: AffinityInfo,
) : SimpleCallback() {

    /**
     * When the activity is idle, this call finishes it. Otherwise it sets idle back to true before
     * building the picker, so the next call finishes the activity instead of opening a second
     * picker.
     */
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
                // Example: threshold 50 and vipThreshold 80 give 80, so "60" and "80" are kept and
                // "100" is dropped.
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
            val initialIndex = maxOf(0, allowedAffinities.size)

            // The select listener gets the same filtered list the picker shows, so their indices
            // match.
            val selectListener = OptionSelectListener(allowedAffinities, activity, info, 0)
            val config = PickerOptions(PickerOptions.TYPE_PICKER_OPTIONS)
            config.context = activity
            config.optionsSelectListener = selectListener

            // 配置选择器外观
            config.textContentCancel = activity.getString(2131820546)
            config.textColorCancel = ColorUtils.getColor(R.color.colorTextMain)
            config.textContentConfirm = activity.getString(2131820548)
            config.textColorConfirm = ColorUtils.getColor(R.color.colorAccent)
            config.textSizeTitle = 16
            config.textSizeSubmitCancel = 16
            config.textColorTitle = ColorUtils.getColor(R.color.colorTextHint)
            config.textContentTitle = activity.getString(2131821343)
            config.textSizeContent = 16
            config.textColorCenter = ColorUtils.getColor(R.color.colorTextMain)
            config.bgColorWheel = Color.WHITE
            config.itemsVisibleCount = 9
            config.lineSpacingMultiplier = 2f
            config.option1 = initialIndex

            // 创建选项选择器
            val picker = OptionsPickerView<String>(config)
            picker.setPicker(allowedAffinities, null)
            picker.setOnDismissListener(InviteCallbackDispatcher<Any, Any>(17, activity))
            picker.show()
        }
    }

}
