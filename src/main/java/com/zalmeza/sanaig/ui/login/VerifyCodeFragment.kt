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
import rxview.ClickObservable
import autodispose2.AutoDispose

/**
 * 验证码页。
 */
class VerifyCodeFragment : BaseBindingFragment<FragmentLoginVerifycodeBinding>(FragmentLoginVerifycodeBinding::inflate) {

    private val cache3 = LinkedHashMap<Any, Any>()

    override fun clearCache() {
        cache3.clear()
    }

    private val viewModel: LoginViewModel by lazy {
        ViewModelProvider(requireActivity(), LoginViewModelFactory(AccountUseCase()))
            .get(LoginViewModel::class.java)
    }
    /**
     * Resend countdown of 60 s in 1 s ticks. The action button stays disabled until onFinish
     * re-enables it.
     */
    private val countDownTimer = object : CountDownTimer(60_000, 1_000) {
        override fun onTick(millisUntilFinished: Long) {
            binding.buttonAction.isEnabled = false
            // Integer division truncates the seconds, so 42,300 ms remaining shows "42".
            binding.buttonAction.text = String.format(getString(R.string.login_resend_code_placeholder), (millisUntilFinished / 1000).toString())
        }

        override fun onFinish() {
            binding.buttonAction.isEnabled = true
            binding.buttonAction.text = getString(R.string.login_resend_code)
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
        // Focus is requested 500 ms after resume. The binding is read with safe calls because the
        // view may be destroyed by then.
        Handler(Looper.getMainLooper()).postDelayed({
            binding?.verificationCodeInput?.focus()
        }, 500)
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val phoneNumber = viewModel.phoneNumber
        if (phoneNumber != null) {
            binding.textView.text = String.format(getString(R.string.login_verify_code_subtitle), phoneNumber)
        }
        binding.verificationCodeInput.setOnInputListener input@{ code ->
            viewModel.activateEventSubject.onNext(VerificationCode(code))
        }
        val number = viewModel.phoneNumber
        // Resend is wired only when a phone number is set. Without one, taps on the action button
        // emit nothing.
        if (number != null) {
            val clicks = ClickObservable(binding.buttonAction).doOnNext(ResendClickHandler(this))
            // Every resend tap emits the phone number captured here into provinceSubject.
            val numberClicks = io.reactivex.rxjava3.internal.operators.observable.ObservableMap(clicks) { number }
            AutoDispose.autoDisposable(scopeProvider())
                .apply(numberClicks)
                .subscribe(viewModel.provinceSubject)
        }
        AutoDispose.autoDisposable(scopeProvider())
            .apply(ClickObservable(binding.buttonGoback))
            .subscribe(viewModel.profileSubject)
        // Any uiState emission restarts the countdown from 60 s, whatever the state holds.
        viewModel.uiState.observe(viewLifecycleOwner) { state ->
            countDownTimer.start()
        }
        // Starts at once, so the first resend is possible 60 s after the view is created.
        countDownTimer.start()
    }

}
