/*
 * Maps the result of a hometown-location request onto the settings screen. As a Consumer it stores
 * the kUseHomeTownLocation flag and posts a SettingViewState. As an error Function it posts the
 * Throwable with loading off and returns Observable.empty(), which ends the stream without a
 * value.
 */
package com.zalmeza.sanaig.ui.setting

import com.zalmeza.sanaig.library.model.RoamLocation
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import app.session.RemoteConfig2
import app.session.UserSession

class HomeTownLocationHandler(
    val viewModel: SettingViewModel,
    val index: Int
) : Consumer<Any>, Function<Throwable, Observable<Any>> {

    override fun accept(value: Any) {
        // index selects the variant of the call site
        when (index) {
            0 -> {
                val location = value as RoamLocation
                // The flag is stored as true only when a location came back; a null location
                // stores false.
                val isSuccess = location.location != null
                UserSession.store?.putBoolean("kUseHomeTownLocation", isSuccess)
                viewModel.uiState.postValue(
                    SettingViewState(
                        loading = false,
                        location = location.location,
                        isDelete = true
                    )
                )
            }
            else -> {
                // Any index other than 0 undoes the hometown setting: the flag is turned off, the
                // city and remote location are emptied, and the state is marked updated.
                UserSession.store?.putBoolean("kUseHomeTownLocation", false)
                UserSession.setCity("")
                RemoteConfig2.store?.putString("kRemoteLocation", "")
                viewModel.uiState.postValue(SettingViewState(false, isDelete = true, updated = true))
            }
        }
    }

    override fun apply(t: Throwable): Observable<Any> {
        viewModel.uiState.postValue(SettingViewState(loading = false, error = t, isDelete = true))
        return Observable.empty()
    }
}
