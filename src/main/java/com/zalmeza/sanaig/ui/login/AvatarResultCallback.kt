/*
 * Handles a media-picker result for the avatar. Only the first picked item is used: its cutPath is
 * loaded into the fragment's image view and stored on the fragment, and the hint is cleared if it
 * was the avatar hint.
 */
package com.zalmeza.sanaig.ui.login

import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.zalmeza.sanaig.R
import com.zalmeza.sanaig.library.utils.ImageLoader
import logging.ErrorLogger

class AvatarResultCallback(private val basicInfoFragment: BasicInfoFragment) : OnResultCallbackListener<LocalMedia> {
    override fun onResult(result: List<LocalMedia>) {
        // An empty result list does nothing.
        result.firstOrNull()?.let { media ->
            try {
                ErrorLogger.log(media.cutPath)
                ErrorLogger.log(media.path)
                ErrorLogger.log(media.androidQToPath)
                val context = basicInfoFragment.requireContext()
                val binding = basicInfoFragment.binding!!
                ImageLoader.loadImage(context, R.drawable.avatar_default, binding.imageView, media.cutPath)
                basicInfoFragment.wechatAvatar = media.cutPath
                // BasicInfoFragmentActions.test sets genderIndex 1 when it shows the avatar hint,
                // so only that hint is cleared here.
                if (basicInfoFragment.genderIndex == 1) {
                    basicInfoFragment.binding!!.firstTextView.text = ""
                }
            } catch (e: Exception) {
                // A detached fragment or a null binding ends up here and is only logged, so
                // wechatAvatar may stay unset.
                ErrorLogger.logError(e)
            }

        }
    }

    override fun onCancel() {
    }

}
