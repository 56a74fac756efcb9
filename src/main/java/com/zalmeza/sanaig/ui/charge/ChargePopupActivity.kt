package com.zalmeza.sanaig.ui.charge

import android.content.Intent
import android.os.Bundle
import app.api.CallbackRouter
import autodispose2.autoDispose
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.zalmeza.sanaig.R
import com.zalmeza.sanaig.library.model.ChargeInfo
import com.zalmeza.sanaig.library.model.CoinSummary
import com.zalmeza.sanaig.library.network.model.AlipayResponse
import com.zalmeza.sanaig.library.network.model.WeChatPayResponse
import com.zalmeza.sanaig.ui.auth.DispatchingObserver
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import androidx.activity.viewModels

@Route(
    path = "/app/popup/charge",
)
@AndroidEntryPoint
class ChargePopupActivity : Hilt_ChargePopupActivity() {
    companion object {
        const val UNSET_VALUE = 0
    }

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
        // The work runs on the io scheduler: a loading state first, then the coin balance and
        // the charges (minimal list) as one state. A failure posts its error state.
        Observable
            .just(Unit)
            .subscribeOn(Schedulers.io())
            .doOnNext(ChargePopFlowFunction<Unit, Unit>(popViewModel, 0))
            .flatMap(ChargeWechatPayFlow<Unit, Observable<Pair<CoinSummary, List<*>>>>(popViewModel, 0))
            .map { (summary, list) ->
                @Suppress("UNCHECKED_CAST")
                ChargePopViewState(coinSummary = summary, chargeList = list as List<ChargeInfo>)
            }
            .autoDispose(popViewModel)
            .subscribe(ChargePopConsumer(popViewModel, 0))
    }


    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        setIntent(intent)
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
        // The Alipay order goes to Alipay's PayTask, the WeChat one to WeChat Pay.
        viewModel.alipayResponseSubject
            .autoDispose(scopeProvider)
            .subscribe(androidx.camera.core.impl.o00O0O_2(18, this))
        viewModel.wechatResponseSubject
            .autoDispose(scopeProvider)
            .subscribe(CallbackRouter<WeChatPayResponse, Unit>(14))
        // Loading, errors (with RESULT_CANCELED), a finished recharge (RESULT_OK) and the charge
        // popup itself.
        viewModel.resultLiveData.observe(this, DispatchingObserver(3, this))
        loadData()
    }


}
