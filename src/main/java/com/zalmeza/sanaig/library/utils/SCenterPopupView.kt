/*
 * Caps a centered popup's width at the device's real screen width less 48dp; for example, 1080px
 * at density 3 gives 1080 - 144 = 936px.
 */
package com.zalmeza.sanaig.library.utils

import android.content.Context
import android.graphics.Point
import android.view.WindowManager
import com.blankj.utilcode.util.SizeUtils as DisplayUtils
import com.blankj.utilcode.util.Utils
import com.lxj.xpopup.core.CenterPopupView

open class SCenterPopupView(context: Context) : CenterPopupView(context) {
    override fun getMaxWidth(): Int {
        return ((Utils.getApp().getSystemService(Context.WINDOW_SERVICE) as WindowManager?)?.run {
            val point = Point()
            this.defaultDisplay.getRealSize(point)
            point.x
        }
            ?: -1) - DisplayUtils.dp2px(48f)
    }

}
