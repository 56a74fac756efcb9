package com.zalmeza.sanaig.ui.auth

import android.os.Bundle
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.zalmeza.sanaig.R
import com.zalmeza.sanaig.databinding.ActivityRealPeopleBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 真人身份认证页面
 */
@AndroidEntryPoint
@Route(path = "/app/auth/real-people")
class RealPeopleAuthActivity : Hilt_RealPeopleAuthActivity(
    ActivityRealPeopleBinding::inflate
) {

    private val viewModel: RealPeopleAuthViewModel by viewModels()
    private val titleView by lazy {
        binding.titleBar.getCenterCustomView()
            .findViewById<TextView>(com.netease.yunxin.nertc.ui.R.id.tv_nav_title)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        titleView.text = getString(R.string.nim_auth_real_people)
        binding.titleBar.setListener { finish() }
        binding.button.setOnClickListener {
            // Opens the camera for a single image only; nothing is uploaded until a photo comes
            // back.
            PictureSelector.create(this).openCamera(SelectMimeType.ofImage())
                .forResult(object : OnResultCallbackListener<LocalMedia> {
                    override fun onResult(result: java.util.ArrayList<LocalMedia>?) {
                        // A null or empty result is ignored; only the first photo is uploaded.
                        if (result.isNullOrEmpty()) {
                            return
                        }
                        uploadPhoto(result[0].availablePath)
                    }

                    // Loading has not been shown yet, so there is nothing to undo on cancel.
                    override fun onCancel() {
                    }
                })
        }
        viewModel.resultLiveData.observe(this) {
            if (it.error != null) {
                toastThrowable(it.error, it.error.message)
            } else {
                if (it.isSuccess) {
                    // The result is set before the 500 ms pause so the caller sees RESULT_OK;
                    // lifecycleScope drops the finish if the page is destroyed first.
                    lifecycleScope.launch {
                        setResult(RESULT_OK)
                        delay(500)
                        finish()
                    }
                }
            }

            // Runs for both error and success states, so loading never stays shown after a result.
            dismissLoading()
        }
    }

    private fun uploadPhoto(path: String) {
        showLoading()
        viewModel.uploadPhoto(path)
    }

}
