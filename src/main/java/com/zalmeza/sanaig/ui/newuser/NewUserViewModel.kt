/*
 * Holds the last coordinates as strings and publishes nearby-user results through usersLiveData.
 * loadNearbyUsers stores the location and builds a one-item stream filtered by
 * InviteCallbackDispatcher and flat-mapped through UiEvent on the io scheduler.
 * ProfileAudioEventHandler consumes the output, and the subscription is disposed with this view
 * model.
 */
package com.zalmeza.sanaig.ui.newuser

import androidx.lifecycle.MutableLiveData
import app.callback2.UiEvent
import autodispose2.AutoDispose
import com.zalmeza.sanaig.base.BaseViewModel
import com.zalmeza.sanaig.library.model.SLocation
import com.zalmeza.sanaig.ui.invite.InviteCallbackDispatcher
import com.zalmeza.sanaig.ui.main.profile.audio.ProfileAudioEventHandler
import com.zalmeza.sanaig.usecase.FeedDataHolder
import io.reactivex.rxjava3.internal.operators.observable.ObservableFilter
import io.reactivex.rxjava3.core.Observable as AlipayAuthObservable
import io.reactivex.rxjava3.schedulers.Schedulers

class NewUserViewModel(val useCase: FeedDataHolder) : BaseViewModel() {

    var longitude: String? = null
    var latitude: String? = null

    val usersLiveData: MutableLiveData<NewUserViewState?> = MutableLiveData()

    fun loadNearbyUsers(location: SLocation) {
        // Coordinates are stored before the stream starts, so later steps tied to this view model
        // can read them.
        this.latitude = location.latitude.toString()
        this.longitude = location.longitude.toString()

        val trigger = AlipayAuthObservable.just(Unit)
        val dispatcher = InviteCallbackDispatcher<Unit, Any>(13, this)
        val observable = ObservableFilter(trigger, dispatcher)
            .subscribeOn(Schedulers.io())
            .flatMap(
                UiEvent(
                    29,
                    this
                )
            )
        observable.to(AutoDispose.autoDisposable(this))
            .subscribe(ProfileAudioEventHandler(3, this))
    }
}
