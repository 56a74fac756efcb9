/*
 * Handles the permission result for real-person verification. On grant, it opens the camera for a
 * compressed photo and sends the result to PictureResultListener. On denial, it shows a toast.
 * Either way, the held popup is dismissed.
 */
package com.zalmeza.sanaig.ui.auth

import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ToastUtils
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.lxj.xpopup.core.BasePopupView
import com.zalmeza.sanaig.utils.ImageEngine
import kotlin.jvm.internal.Ref

class RealPeoplePermissionCallback(
    private val activity: RealPeopleAuthActivity,
    private val popupHolder: Ref.ObjectRef<BasePopupView>
) : PermissionUtils.SimpleCallback {

    override fun onGranted() {
        val permission = RealPeopleAuthActivity.INITIAL_VALUE
        // isCompress(true) is needed because PictureResultListener uploads compressPath.
        PictureSelector.create(activity)
            .openCamera(PictureMimeType.ofImage())
            .imageEngine(ImageEngine.create())
            .isCameraAroundState(true)
            .isCompress(true)
            .forResult(PictureResultListener(activity))

        popupHolder.element?.dismiss()
    }

    override fun onDenied() {
        ToastUtils.showShort("没有权限无法进行真人认证")
        popupHolder.element?.dismiss()
    }
}
