/*
 * Settings screen. onCreate seeds each switch from UserSession preferences, attaches listeners,
 * observes the view model's uiState, and starts a background load of the hometown location. The
 * switches are set before their listeners are attached, so the initial isChecked writes do not
 * fire those listeners. The load runs on Schedulers.io and is bound to the view model's scope
 * through AutoDispose. Its results arrive as SettingViewState posts that the uiState observer
 * handles.
 */
package com.zalmeza.sanaig.ui.setting

import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.ui.click.ClickHandler
import autodispose2.AutoDispose
import com.zalmeza.sanaig.databinding.ActivitySettingBinding
import com.zalmeza.sanaig.library.model.Gender
import com.zalmeza.sanaig.ui.income.AutoPlayAudioCheckListener
import com.zalmeza.sanaig.ui.income.IncomeItemClickListener
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import app.session.UserSession
import com.netease.yunxin.nertc.ui.R as CR
import androidx.activity.viewModels

@AndroidEntryPoint
class SettingActivity : Hilt_SettingActivity<ActivitySettingBinding>(ActivitySettingBinding::inflate) {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    private val titleView by lazy {
        binding.titleBar.centerCustomView.findViewById<TextView>(CR.id.tv_nav_title)
    }
    val viewModel: SettingViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        titleView.text = getString(CR.string.live_setting)
        binding.threeSwitch.isChecked = UserSession.isNotificationEnabled()
        // A missing store falls back to true, the same default the preference read uses.
        binding.firstSwitch.isChecked = UserSession.store?.getBoolean("kAutoPlayAudio", true) ?: true
        // Checked when message diamonds are hidden; always checked for male users
        binding.fourSwitch.isChecked = UserSession.gender == Gender.MALE || !(UserSession.store?.getBoolean("kShowMsgDiamond", true) ?: true)
        if (UserSession.gender == Gender.MALE) {
            binding.contentLayout.visibility = View.GONE
        }
        // The hometown switch defaults to off; HomeTownLocationHandler rewrites this flag once the
        // load below finishes.
        binding.secondSwitch.isChecked = UserSession.store?.getBoolean("kUseHomeTownLocation", false) ?: false
        viewModel.uiState.observe(this, com.netease.nim.uikit.business.session.module.input.OooO0o_2<SettingViewState>(10, this))

        binding.titleBar.setListener(SettingClickHandler(1, this))
        binding.threeSwitch.setOnCheckedChangeListener(NotificationSwitchListener())
        binding.firstSwitch.setOnCheckedChangeListener(AutoPlayAudioCheckListener(1))
        binding.fourSwitch.setOnCheckedChangeListener(MsgDiamondSwitchListener())

        binding.secondSwitch.setOnCheckedChangeListener(HomeTownSwitchListener(this))
        binding.labelFourth.setOnClickListener(ClickHandler(3))
        binding.labelFirst.setOnClickListener(com.luck.picture.lib.camera.view.OooO_2(10, this))
        binding.labelSecond.setOnClickListener(com.luck.picture.lib.OooO_2(16, this))
        binding.labelThird.setOnClickListener(IncomeItemClickListener(6))

        // Load the hometown location and publish it as UI state
        val model = viewModel
        // just(Unit) emits once. The loading state is posted on the io thread, then flatMap runs
        // the request, and its emissions reach HomeTownLocationHandler index 0, which casts each
        // one to RoamLocation.
        val observable = Observable.just(Unit)
            .subscribeOn(Schedulers.io())
            .doOnNext(LoadingStateConsumer(model, 0))
            .flatMap(SettingActionFunction(model, 0))
        observable.to(AutoDispose.autoDisposable(model)).subscribe(HomeTownLocationHandler(model, 0))
    }
}
