/*
 * Handles the result of the photo-library permission request. On denial it shows a toast and
 * closes the popup held in popupRef. On grant it opens the image picker with a camera entry and a
 * 1:1 crop, then closes the popup. The pick result goes through CropResultListener, which passes
 * the cropped file path to the callback given at construction.
 */
package com.zalmeza.sanaig.ui.main.profile.edit

import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ToastUtils
import com.lxj.xpopup.core.BasePopupView
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import kotlin.jvm.internal.Ref
import logging.ErrorLogger

class AlbumPermissionCallback(
    private val activity: EditProfileActivity,
    private val popupRef: Ref.ObjectRef<BasePopupView>,
    private val callback: (String) -> Unit
) : PermissionUtils.SimpleCallback {

    override fun onDenied() {
        ToastUtils.showShort("选择照片需要相册权限")
        popupRef.element?.dismiss()
    }

    override fun onGranted() {
        PictureSelector.create(activity)
            .openGallery(PictureMimeType.ofImage())
            .imageEngine(com.zalmeza.sanaig.utils.PictureImageEngine.createEngine())
            .isCamera(true)
            .isGif(false)
            .isZoomAnim(false)
            .selectionMode(1)
            .isSingleDirectReturn(true)
            .isPageStrategy(true)
            .isPreviewImage(false)
            .isEnableCrop(true)
            .withAspectRatio(1, 1)
            .showCropFrame(true)
            .rotateEnabled(true)
            .scaleEnabled(true)
            .forResult(CropResultListener(callback))
        // The popup is closed as soon as the picker opens, not after a result arrives.
        popupRef.element?.dismiss()
    }

    class CropResultListener(
        private val callback: (String) -> Unit
    ) : OnResultCallbackListener<LocalMedia> {

        override fun onResult(result: MutableList<LocalMedia>) {
            // Only the first item counts, and an empty result invokes nothing.
            result.firstOrNull()?.let { media ->
                try {
                    val selectedPath = media.run {
                        ErrorLogger.AppLogger.log(cutPath ?: "")
                        ErrorLogger.AppLogger.log(path ?: "")
                        ErrorLogger.AppLogger.log(androidQToPath ?: "")
                        // The cropped path is the one passed to the callback; the other two paths
                        // are only logged.
                        cutPath
                    }
                    callback(selectedPath)
                } catch (e: Exception) {
                    // An exception from logging or from the callback is logged and dropped, so the
                    // caller gets no result.
                    ErrorLogger.AppLogger.error(e)
                }
            }
        }

        override fun onCancel() = Unit
    }
}
