package com.zalmeza.sanaig.ui.auth

import android.os.Bundle
import android.widget.TextView
import androidx.activity.viewModels
import com.alibaba.android.arouter.facade.annotation.Route
import com.zalmeza.sanaig.R
import com.zalmeza.sanaig.databinding.ActivityRealPeopleBinding
import dagger.hilt.android.AndroidEntryPoint

/**
 * 真人身份认证页面
 */
@AndroidEntryPoint
@Route(path = "/app/auth/real-people")
class RealPeopleAuthActivity : Hilt_RealPeopleAuthActivity<ActivityRealPeopleBinding>(
    ActivityRealPeopleBinding::inflate
) {

    companion object {
        const val INITIAL_VALUE = 0

        /** Uploads the selfie and asks the server to compare it (PictureResultListener). */
        @JvmStatic
        fun uploadPhoto(activity: RealPeopleAuthActivity, path: String) = activity.uploadPhoto(path)
    }

    private val viewModel: RealPeopleAuthViewModel by viewModels()
    private val titleView by lazy {
        binding.titleBar.getCenterCustomView()
            .findViewById<TextView>(com.netease.yunxin.nertc.ui.R.id.tv_nav_title)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        titleView.text = getString(R.string.nim_auth_real_people)
        binding.titleBar.setListener(androidx.camera.core.impl.o00O0O_2(15, this))
        // Asks for the camera (with a tip), takes one selfie and uploads it.
        binding.button.setOnClickListener(com.luck.picture.lib.adapter.OooO00o_2(5, this))
        // A passed comparison closes with RESULT_OK; anything else shows "真人认证失败".
        viewModel.resultLiveData.observe(this, DispatchingObserver(0, this))
    }

    private fun uploadPhoto(path: String) {
        showLoading()
        viewModel.uploadPhoto(path)
    }

}
