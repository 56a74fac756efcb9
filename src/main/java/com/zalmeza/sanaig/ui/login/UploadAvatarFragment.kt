/*
 * Lets a user choose an avatar during login and passes its URL or path to the LoginViewModel
 * shared with the host activity. A WeChat avatar from localLoginInfo is prefilled when present.
 * Tapping the image asks for camera and storage permission, then opens a one-image gallery. Either
 * source sets avatarUrl and enables the action button, whose clicks emit avatarUrl to
 * avatarObserver. A later non-null remoteUserInfo finishes the host activity.
 */
package com.zalmeza.sanaig.ui.login

import android.Manifest
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import androidx.lifecycle.ViewModelProvider
import autodispose2.autoDispose
import com.jakewharton.rxbinding4.view.clicks
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.tbruyelle.rxpermissions3.RxPermissions
import com.zalmeza.sanaig.R
import com.zalmeza.sanaig.base.BaseFragment
import com.zalmeza.sanaig.usecase.UserUseCase
import imageloader.ImageLoader
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

class UploadAvatarFragment : BaseFragment() {
    /**
     * Uses the activity's ViewModelStore, so an existing LoginViewModel is returned and state set
     * by other screens of this activity is visible here; the factory is used only if none exists
     * yet.
     */
    val viewModel by lazy {
        ViewModelProvider(requireActivity(), LoginViewModelFactory(UserUseCase())).get(
            LoginViewModel::class.java
        )
    }
    /**
     * Holds either the WeChat avatar URL or a local gallery path. While it is null, the filter
     * below drops every action-button click.
     */
    var avatarUrl: String? = null
    var uploadPending = false

    override fun getLayoutId(): Int {
        return R.layout.fragment_login_upload_avatar
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Prefill with the WeChat avatar when the logged-in user has one
        viewModel.localLoginInfo?.wechatAvatar?.let { wechatAvatar ->
            avatarUrl = wechatAvatar
            ImageLoader.load(
                requireContext(),
                R.drawable.placeholder,
                requireView().findViewById<ImageView>(R.id.iv_upload),
                wechatAvatar
            )
            // The button is enabled only after an avatar is known, here from the prefilled WeChat
            // avatar.
            requireView().findViewById<Button>(R.id.button_action).isEnabled = true
        }

        val rxPermissions = RxPermissions(this)
        // ensure emits one Boolean per click, true only if both permissions are granted. With
        // camera granted and storage denied, for example, it emits false and the gallery stays
        // closed.
        requireView().findViewById<ImageView>(R.id.iv_upload).clicks()
            .compose(
                rxPermissions.ensure<Unit>(
                    Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            )
            .observeOn(AndroidSchedulers.mainThread())
            .autoDispose(scopeProvider())
            .subscribe { granted ->
                if (granted) {
                    // maxSelectNum(1) means only the first result item is ever used.
                    PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())
                        .maxSelectNum(1)
                        .forResult(object : OnResultCallbackListener<LocalMedia> {
                            override fun onResult(result: MutableList<LocalMedia>?) {
                                // A null or empty result returns early, so the previous avatar and
                                // button state are kept.
                                val path = result?.firstOrNull()?.path ?: return
                                avatarUrl = path
                                ImageLoader.load(
                                    requireContext(),
                                    R.drawable.placeholder,
                                    requireView().findViewById<ImageView>(R.id.iv_upload),
                                    path
                                )
                                // This enables the button for a gallery pick, as the prefill does
                                // for a WeChat avatar.
                                requireView().findViewById<Button>(R.id.button_action).isEnabled = true
                            }

                            // Cancelling keeps the earlier avatar, if any.
                            override fun onCancel() {
                            }
                        })
                }
            }

        // Only submit once an avatar has been chosen
        requireView().findViewById<Button>(R.id.button_action).clicks()
            .filter { avatarUrl != null }
            .map { avatarUrl!! }
            .autoDispose(scopeProvider())
            .subscribe(viewModel.avatarObserver)

        // Null values are ignored. Any non-null user info finishes the whole host activity, not
        // just this fragment.
        viewModel.remoteUserInfo.observe(viewLifecycleOwner) {
            if (it == null) return@observe
            requireActivity().finish()
        }
    }

    companion object {
        const val DEFAULT_CODE = 0
    }

}
