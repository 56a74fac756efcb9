package com.zalmeza.sanaig.ui.login

import com.blankj.utilcode.util.PermissionUtils
import com.zalmeza.sanaig.ui.login.BasicInfoFragment.Companion.onGalleryPermissionResult
import com.lxj.xpopup.core.BasePopupView
import kotlin.jvm.internal.Ref

/**
 * Both outcomes report to the fragment first, then dismiss the held popup if one is set.
 */
class BasicInfoPermissionCallback(private val basicInfoFragment: BasicInfoFragment, private val popupHolder: Ref.ObjectRef<BasePopupView?>) : PermissionUtils.SimpleCallback {
    override fun onGranted() {
        basicInfoFragment.onGalleryPermissionResult(true)
        popupHolder.element?.dismiss()
    }

    override fun onDenied() {
        basicInfoFragment.onGalleryPermissionResult(false)
        popupHolder.element?.dismiss()
    }
}
