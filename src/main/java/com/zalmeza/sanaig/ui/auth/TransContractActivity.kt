/*
 * Shows the transfer contract in a WebView for signing or rejecting. onCreate hides the sign
 * controls when isSigned is set and keeps the sign button disabled until ProgressWebChromeClient
 * sees enough load progress. It then subscribes once to a mode 0 pipeline: LoadingStateConsumer,
 * then ContractRequestMapper, then ContractResultConsumer or ErrorConsumer. Those consumers all
 * write to viewModel.state, which this activity observes.
 */
package com.zalmeza.sanaig.ui.auth

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import app.callback2.UiEvent
import app.click.ClickRouter
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.zalmeza.sanaig.R
import com.zalmeza.sanaig.databinding.ActivityTransContractBinding
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import autodispose2.AutoDispose

/**
 * 合同展示界面
 */

@AndroidEntryPoint
@Route(path = "/app/auth/trans-contract")
class TransContractActivity : Hilt_TransContractActivity<ActivityTransContractBinding>(
    TransContractBindingFactory
) {

    companion object {
        /**
         * Mode 0 is the contract-loading flow of the mapper and consumers.
         */
        const val MODE_DEFAULT = 0
    }

    /**
     * lazy defers the lookup to its first read, inside onCreate after super.onCreate.
     */
    private val titleView by lazy {
        binding.titleBar.centerCustomView.findViewById<TextView>(com.netease.yunxin.nertc.ui.R.id.tv_nav_title)
    }


    @JvmField
    @Autowired(name = "isSigned")
    var isSigned = false

    val viewModel by viewModels<TransContractViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        titleView.text = getString(R.string.trans)

        // A signed contract hides the sign / reject buttons.
        if (isSigned) {
            binding.signLayout.visibility = View.GONE
        } else {
            binding.signLayout.visibility = View.VISIBLE
        }
        binding.signContract.isEnabled = false
        binding.webContract.settings.javaScriptEnabled = true
        binding.webContract.settings.javaScriptCanOpenWindowsAutomatically = true
        binding.webContract.settings.domStorageEnabled = true
        // true also removes disk-cached files, so no earlier copy of the page is reused.
        binding.webContract.clearCache(true)
        binding.webContract.webChromeClient = ProgressWebChromeClient(this)

        // No observeOn follows, so results reach the consumers off the main thread and they must
        // use postValue.
        val contractObservable = Observable.just(Unit)
            .subscribeOn(Schedulers.io())
            .doOnSubscribe(LoadingStateConsumer(viewModel, 0))
            .flatMap(ContractRequestMapper(viewModel, 0))
        // Subscription is bound to the view model's scope
        contractObservable.to(AutoDispose.autoDisposable(viewModel))
            .subscribe(ContractResultConsumer(viewModel, 0), ErrorConsumer(viewModel, 0))

        binding.titleBar.setListener(UiEvent(10, this))
        // Signing: POST /v1/wallet/transfer-contract.
        binding.signContract.setOnClickListener(ClickRouter(6, this))
        binding.reject.setOnClickListener(com.luck.picture.lib.camera.view.OooO_2(1, this))
        // Observed with this activity as owner, so updates stop once it is destroyed.
        // The contract page is loaded; a signed contract closes with RESULT_OK.
        viewModel.state.observe(this, com.netease.nim.uikit.business.session.module.input.OooO0o_2<TransContractViewState>(2, this))

    }

}
