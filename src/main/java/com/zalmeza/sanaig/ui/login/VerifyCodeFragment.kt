package com.zalmeza.sanaig.ui.login

import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.zalmeza.sanaig.R
import com.zalmeza.sanaig.base.BaseBindingFragment
import com.zalmeza.sanaig.databinding.FragmentLoginVerifycodeBinding
import com.zalmeza.sanaig.usecase.AccountUseCase
import androidx.camera.core.internal.ActionRunnable
import com.jakewharton.rxbinding4.view.clicks
import autodispose2.AutoDispose

/**
 * 验证码页。
 */
class VerifyCodeFragment : BaseBindingFragment<FragmentLoginVerifycodeBinding>(FragmentLoginVerifycodeBinding::inflate) {

    private val cache3 = LinkedHashMap<Any, Any>()

    override fun clearCache() {
        cache3.clear()
    }

    val viewModel: LoginViewModel by lazy {
        ViewModelProvider(requireActivity(), LoginViewModelFactory(AccountUseCase()))
            .get(LoginViewModel::class.java)
    }
    /** True from the countdown's first tick until it finishes. */
    private var counting = false

    /**
     * Resend countdown of 60 s in 1 s ticks. The resend button stays disabled until onFinish
     * re-enables it.
     */
    private val countDownTimer = object : CountDownTimer(60_000, 1_000) {
        override fun onTick(millisUntilFinished: Long) {
            counting = true
            val button = binding?.firstButton ?: return
            button.isEnabled = false
            // Integer division truncates the seconds, so 42,300 ms remaining shows "42".
            button.text = String.format(getString(R.string.login_resend_code_placeholder), (millisUntilFinished / 1000).toString())
        }

        override fun onFinish() {
            counting = false
            val button = binding?.firstButton ?: return
            button.isEnabled = true
            button.text = getString(R.string.login_resend_code)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancelled here so no later tick or finish writes to a binding whose view is gone.
        countDownTimer.cancel()
        clearCache()
    }

    override fun onResume() {
        super.onResume()
        // Focus is requested 500 ms after resume; the keyboard then opens for the code input.
        binding?.verificationCodeInput?.requestFocus()
        Handler(Looper.getMainLooper()).postDelayed(ActionRunnable(15, this), 500)
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding!!
        val phoneNumber = viewModel.phoneNumber
        if (phoneNumber != null) {
            binding.textView.text = String.format(getString(R.string.login_verify_code_subtitle), phoneNumber)
        }
        // A complete code goes to codeSubject.
        binding.verificationCodeInput.setOnInputListener(VerifyCodeInputListener(this))
        val number = viewModel.phoneNumber
        // Resend is wired only when a phone number is set. Without one, taps on the resend button
        // emit nothing.
        if (number != null) {
            val clicks = binding.firstButton.clicks().doOnNext { binding.firstButton.isEnabled = false }
            // Every resend tap emits the phone number captured here into provinceSubject.
            clicks.map { number }
                .to(AutoDispose.autoDisposable(viewLifeScopeProvider))
                .subscribe(viewModel.provinceSubject)
        }
        binding.secondButton.clicks()
            .to(AutoDispose.autoDisposable(viewLifeScopeProvider))
            .subscribe(viewModel.profileSubject)
        // Loading, errors (a tip, and the input is cleared) and countdown restarts of this page.
        viewModel.uiState.observe(viewLifecycleOwner) { state ->
            if (state == null) return@observe
            if (state.isLoading) showLoading() else dismissLoading()
            val error = state.error
            if (error != null) {
                showTipDialog(error.message)
                VerifyCodeResetHandler(this).accept(Unit)
                // Only a failed resend after the countdown is offered again; a wrong code keeps the countdown.
                binding.firstButton.isEnabled = !counting
            }
            if (state.timeStart) {
                countDownTimer.start()
            }
        }
        // Starts at once, so the first resend is possible 60 s after the view is created.
        countDownTimer.start()
    }

}
