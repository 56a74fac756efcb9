/*
 * Handles the switch that makes the user's hometown their location. Turning it on looks the
 * hometown up in the view model helper's city table and, if found, calls setUserLocation on a
 * background thread. On success it records the flag in the session store, sets the session city
 * and posts an updated SettingViewState. Turning it off runs SettingActionFunction and then
 * HomeTownLocationHandler instead. Both paths first emit a loading state through
 * LoadingStateConsumer and are bound to the view model's lifetime with AutoDispose.
 */
package com.zalmeza.sanaig.ui.setting

import android.widget.CompoundButton
import app.session.UserSession
import com.zalmeza.sanaig.R
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlin.Unit
import autodispose2.AutoDispose

/**
 * Listener for the "use hometown as location" switch.
 */
class HomeTownSwitchListener(private val activity: SettingActivity) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(compoundButton: CompoundButton, checked: Boolean) {
        // A missing store reads as false. When the stored flag already matches the new state
        // nothing happens, which also keeps the listener from reacting when the code below resets
        // the switch to unchecked.
        val useHometown = UserSession.store?.getBoolean("kUseHomeTownLocation", false) ?: false

        if (useHometown == checked) {
            return
        }

        if (checked) {
            val hometown = UserSession.userInfo?.user?.hometown
            // With no hometown, or no table entry for it, a hint is shown and the switch is turned
            // back off; each of the two failures has its own message.
            val location = if (hometown == null) {
                activity.showTipDialog(activity.getString(R.string.location_choose_limit_hint))
                activity.binding.secondSwitch.isChecked = false
                return
            } else {
                val helper = activity.viewModel.helper
                // Province wins over city: the city key is tried only when the province has no
                // entry.
                helper.cities[hometown.province] ?: helper.cities[hometown.city]
            }

            if (location == null) {
                activity.showTipDialog(activity.getString(R.string.location_choose_limit_tip))
                activity.binding.secondSwitch.isChecked = false
                return
            }

            val vm = activity.viewModel
            // Only the enabling path subscribes on Schedulers.io(); the disabling path uses no
            // scheduler.
            // POST /v1/account/location?dryRun=false with the hometown.
            val observable = Observable.just(Unit).subscribeOn(Schedulers.io()).doOnNext(LoadingStateConsumer(vm, 1))
                .flatMap { vm.userUseCase.setUserLocation(false, hometown).onErrorResumeNext(LoadingErrorHandler(vm, 1)) }
            observable.to(AutoDispose.autoDisposable(vm))
                .subscribe {
                    UserSession.store?.putBoolean("kUseHomeTownLocation", true)
                    UserSession.setCity(hometown.city)
                    vm.uiState.postValue(SettingViewState(false, location = hometown, updated = true))
                }
        } else {
            val vm = activity.viewModel
            // DELETE /v1/account/location
            val observable = Observable.just(Unit).subscribeOn(Schedulers.io()).doOnNext(LoadingStateConsumer(vm, 1)).flatMap(SettingActionFunction(vm, 1))
            observable.to(AutoDispose.autoDisposable(vm)).subscribe(HomeTownLocationHandler(vm, 1))
        }
    }

}
