/*
 * Takes the camera picker's result and passes the first photo's compressed file path to the
 * activity for upload, logging any exception rather than letting it leave the callback.
 */
package com.zalmeza.sanaig.ui.auth

import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import logging.ErrorLogger

class PictureResultListener(private val activity: RealPeopleAuthActivity) :
    OnResultCallbackListener<LocalMedia> {

    override fun onCancel() {

    }

    override fun onResult(result: MutableList<LocalMedia>) {
        // An empty list does nothing, and any items after the first are ignored.
        result.firstOrNull()?.let { media ->
            try {
                RealPeopleAuthActivity.uploadPhoto(activity, media.compressPath)
            } catch (e: Exception) {
                ErrorLogger.AppLogger.error(e)
            }
        }
    }
}
