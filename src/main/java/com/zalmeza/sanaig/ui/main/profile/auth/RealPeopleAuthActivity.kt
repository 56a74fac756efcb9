/*
 * Runs the real-person check. The button opens the camera and the captured photo's path goes to
 * uploadPhoto. uploadPhoto uploads the file, submits the returned file name as the photo id, and
 * posts the outcome to the view model's resultState. The activity observes that state to hide
 * loading, toast an error and finish on success. uploadPhoto is in the companion object, so it
 * reaches the view model and loading UI only through the activity passed in.
 */
package com.zalmeza.sanaig.ui.main.profile.auth

import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import androidx.activity.viewModels
import autodispose2.autoDispose
import com.alibaba.android.arouter.facade.annotation.Route
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.wuhenzhizao.titlebar.widget.CommonTitleBar
import com.zalmeza.sanaig.R
import com.zalmeza.sanaig.ui.main.profile.auth.RealPeopleAuthViewModel.RealPeopleAuthViewState
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers

@AndroidEntryPoint
@Route(path = """/app/auth/real-people""")
class RealPeopleAuthActivity : Hilt_RealPeopleAuthActivity() {
    override fun getLayoutId(): Int = R.layout.activity_realpeople_auth

    val viewModel: RealPeopleAuthViewModel by viewModels()

    val titleView by lazy {
        findViewById<CommonTitleBar>(R.id.titleBar).centerCustomView
            .findViewById<TextView>(com.netease.yunxin.nertc.ui.R.id.tv_nav_title)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        titleView.text = getString(R.string.auth_people)
        findViewById<CommonTitleBar>(R.id.titleBar).setListener { _, action, _ ->
            if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                finish()
            }
        }

        findViewById<Button>(R.id.button_real_people).setOnClickListener {
            // This opens the camera for a new photo rather than the gallery.
            PictureSelector.create(this)
                .openCamera(PictureMimeType.ofImage())
                .forResult(object : OnResultCallbackListener<LocalMedia> {
                    override fun onResult(result: MutableList<LocalMedia>?) {
                        // A null or empty result returns before showLoading, so nothing is shown
                        // or posted.
                        val path = result?.firstOrNull()?.path ?: return
                        uploadPhoto(this@RealPeopleAuthActivity, path)
                    }

                    // Cancelling leaves the screen as it was; no loading has been shown yet.
                    override fun onCancel() {
                    }
                })
        }


        // Only success closes the screen; an error is toasted.
        viewModel.resultState.observe(this) {
            if (it == null) return@observe
            dismissLoading()
            it.error?.let { error -> toastThrowable(error, null) }
            if (it.isSuccess) {
                finish()
            }
        }

    }

    companion object {
        const val DEFAULT_CODE = 0

        // Uploads the photo, then submits the returned photo id for verification
        fun uploadPhoto(activity: RealPeopleAuthActivity, filePath: String) {
            // Loading is shown before the chain starts, and only the resultState observer
            // dismisses it.
            activity.showLoading()
            val value = activity.viewModel
            val observable = Observable.just(filePath)
                .subscribeOn(Schedulers.io())
                .flatMap {
                    // The upload must finish before verification starts. If it emits
                    // UploadRespone(fileName = "a.jpg"), for example, realPeopleAuth is called
                    // with "a.jpg".
                    value.userUseCase.uploadImage(it).map { respone -> respone.fileName }
                }
                .flatMap { photoId ->
                    value.userUseCase.realPeopleAuth(photoId)
                }
            observable.autoDispose(value)
                .subscribe({
                    // Each item from realPeopleAuth posts a success state.
                    value.resultState.postValue(RealPeopleAuthViewState(isSuccess = true))
                }, {
                    // A failure in either the upload or the verification step lands here as one
                    // error state.
                    value.resultState.postValue(RealPeopleAuthViewState(error = it))
                })
        }
    }



}
