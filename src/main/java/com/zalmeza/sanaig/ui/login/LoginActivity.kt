/*
 * Hosts the login fragment flow and owns the activity-scoped LoginViewModel that its fragments
 * share. In onCreate it watches back-stack changes, subscribes the title bar's back button and
 * observes the view model's navigation state, all bound to this activity's lifecycle.
 */
package com.zalmeza.sanaig.ui.login

import android.os.Bundle
import android.widget.Button
import androidx.camera.core.impl.OooOO0_2
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.facade.annotation.Route
import com.zalmeza.sanaig.R
import com.zalmeza.sanaig.base.BaseBindingActivity
import com.zalmeza.sanaig.databinding.ActivityLoginBinding
import com.zalmeza.sanaig.ui.auth.ActivityResultObserver
import com.zalmeza.sanaig.usecase.AccountUseCase
import autodispose2.AutoDispose
import com.jakewharton.rxbinding4.view.clicks

/**
 *  Fragment流程
 */
@Route(path = "/app/login/home")
class LoginActivity : BaseBindingActivity<ActivityLoginBinding>(ActivityLoginBinding::inflate) {
    // 通过 Activity 获取 ViewModel 实例
    private val viewModel by lazy {
        // This is the same instance BasicInfoFragment gets through requireActivity, so both read
        // and write one shared state.
        ViewModelProvider(
            this,
            LoginViewModelFactory(AccountUseCase())
        )[LoginViewModel::class.java]
    }

    override fun getLayoutId() = R.layout.activity_login

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called after each change to the fragment back stack, whether a push or a pop.
        supportFragmentManager.addOnBackStackChangedListener(LoginBackStackListener(this))
        // The click stream is disposed through scopeProvider, so it ends with the activity.
        binding.titleBar.leftCustomView.findViewById<Button>(R.id.button_back).clicks()
            .to(AutoDispose.autoDisposable(scopeProvider))
            .subscribe(OooOO0_2(23, this))
        // Observed with the activity as the lifecycle owner, so updates are delivered only while
        // it is started.
        viewModel.navigationState.observe(
            this,
            ActivityResultObserver(6, this)
        )
    }

}
