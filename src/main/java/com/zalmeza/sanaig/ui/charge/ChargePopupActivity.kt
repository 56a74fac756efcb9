package com.zalmeza.sanaig.ui.charge

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import autodispose2.autoDispose
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.zalmeza.sanaig.R
import com.zalmeza.sanaig.base.BaseActivity
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers

@Route(
    path = "/app/popup/charge",
)
@AndroidEntryPoint
class ChargePopupActivity : BaseActivity() {
    @Autowired(name = "imId")
    @JvmField
    var imId: String? = null

    @Autowired(name = "chargeSource")
    @JvmField
    var chargeSource: String? = null

    @Autowired(name = "chargeTitle")
    @JvmField
    var chargeTitle: String? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_charge
    }

    val viewModel by viewModels<ChargePopViewModel>()

    fun loadData() {
        val popViewModel = viewModel
        // The work runs on the io scheduler. Any error becomes a Failure state, so the consumer
        // always gets a result and the stream never ends in onError.
        Observable
            .just(Unit)
            .subscribeOn(Schedulers.io())
            .map(ChargePopFlowFunction(popViewModel))
            .flatMap(ChargeWechatPayFlow(popViewModel))
            .onErrorReturn { ChargePopViewState.Failure(it) }
            .autoDispose(popViewModel)
            .subscribe(ChargePopConsumer(popViewModel))
    }


    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        ARouter.getInstance().inject(this)
        loadData()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only the literal source "2" switches on the special closing path. It is read once, at
        // creation.
        if (chargeSource == "2") {
            viewModel.isSpecialSource = true
        }
        // Both subscriptions are disposed through the activity's scope, while the subjects live on
        // in the view model.
        viewModel.alipayResponseSubject
            .autoDispose(scopeProvider())
            .subscribe(AliPayPopConsumer(this))
        viewModel.wechatResponseSubject
            .autoDispose(scopeProvider())
            .subscribe(WeChatPayPopConsumer())
        // Any result, success or failure, hides the loader and closes the popup. For the special
        // source with a payMessage set, the activity finishes directly instead of going through
        // back handling.
        viewModel.resultLiveData.observe(this) {
            hideLoading()
            if (viewModel.isSpecialSource) {
                if (viewModel.payMessage != null) {
                    finish()
                } else {
                    onBackPressedDispatcher.onBackPressed()
                }
            } else {
                onBackPressedDispatcher.onBackPressed()
            }
        }
        loadData()
    }


}
