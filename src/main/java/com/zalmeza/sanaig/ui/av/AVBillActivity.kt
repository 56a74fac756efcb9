/*
 * Shows a bill for the room named by roomId. onCreate sets the title, a zero amount placeholder
 * and click listeners, then observes viewModel.viewState before calling loadData. loadData sends
 * the room id through an RxJava chain bound to the view model. The chain's doOnNext step posts a
 * loading state before the later steps run. onNewIntent swaps in the new intent, injects roomId
 * again and loads again.
 */
package com.zalmeza.sanaig.ui.av

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.camera.core.impl.o00O0O_2
import app.callback2.UiEvent as CallbackRouter
import StringUtil.AppConfig
import autodispose2.autoDispose
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.luck.picture.lib.OooO0o_2
import com.luck.picture.lib.OooO_2
import com.luck.picture.lib.adapter.OooO00o_2
import com.wuhenzhizao.titlebar.widget.CommonTitleBar
import com.zalmeza.sanaig.R
import com.zalmeza.sanaig.ui.auth.DispatchingObserver
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.rxjava3.core.Observable as AlipayAuthObservable
import com.alibaba.android.arouter.launcher.ARouter as ARouterProvider
import io.reactivex.rxjava3.schedulers.Schedulers
import androidx.activity.viewModels

@AndroidEntryPoint
@Route(path = "/app/av/bill")
class AVBillActivity : Hilt_AVBillActivity() {

    @JvmField
    @Autowired(name = "roomId")
    var roomId: String? = null

    private val viewModel by viewModels<AVBillViewModel>()
    private val titleText: TextView by lazy {
        findViewById<CommonTitleBar>(R.id.titleBar).getCenterCustomView()
            .findViewById(com.netease.yunxin.nertc.ui.R.id.tv_nav_title)
    }

  override fun getLayoutId(): Int {
    return R.layout.activity_av_bill
  }

  override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent must come before inject, because inject reads extras from getIntent(). Without
        // it, the old intent's roomId would be reloaded.
        setIntent(intent)
        ARouterProvider.getInstance()
        ARouterProvider.getInstance().inject(this)
        loadData()
    }

    fun loadData() {
        // With a null roomId nothing is requested, and the screen keeps its current state.
        roomId?.also {
            val model = viewModel
            val source = AlipayAuthObservable
                .just(it)
                .subscribeOn(Schedulers.io())
            // BillLoadCallback.accept posts AVBillViewState(loading = true) through postValue,
            // which can be called from the io thread this runs on.
            val observable = source.doOnNext(BillLoadCallback<AVBillViewState>(model))
                .flatMap(o00O0O_2(17, model))
            // autoDispose ties the subscription to the view model's scope.
            observable.autoDispose(model).subscribe(CallbackRouter(11, model))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        titleText.text = getString(R.string.tips_bill_title)
        val tv: TextView = findViewById(R.id.tv_bill_amount)
        tv.text = AppConfig.formatAmount("0.0", getString(R.string.diamond), 42.0f)
        findViewById<CommonTitleBar>(R.id.titleBar).setListener(OooO0o_2(11, this))
        findViewById<Button>(R.id.button_finish).setOnClickListener(OooO_2(4, this))
        findViewById<FrameLayout>(R.id.fl_error).setOnClickListener(OooO00o_2(6, this))
        viewModel.viewState.observe(this, DispatchingObserver(1, this))
        loadData()
    }

}
