package com.zalmeza.sanaig.ui.newuser

import androidx.lifecycle.MutableLiveData
import app.callback2.CallbackRouter
import com.zalmeza.sanaig.base.BaseViewModel
import com.zalmeza.sanaig.library.model.SLocation
import com.zalmeza.sanaig.ui.invite.InviteCallbackDispatcher
import com.zalmeza.sanaig.ui.main.profile.audio.ProfileAudioEventHandler
import com.zalmeza.sanaig.usecase.FeedDataHolder
import io.reactivex.rxjava3.internal.operators.observable.Oooo000_2
import reactive.AlipayAuthObservable
import schedulers.AppSchedulers
import scope.ScopeBinder

class NewUserViewModel(val useCase: FeedDataHolder) : BaseViewModel() {

    var longitude: String? = null
    var latitude: String? = null

    val usersLiveData: MutableLiveData<NewUserViewState?> = MutableLiveData()

    fun loadNearbyUsers(location: SLocation) {
        // Coordinates are stored as strings before the chain is built, so anything reading them
        // from this view model during the load sees the new location.
        this.latitude = location.getLatitude().toString()
        this.longitude = location.getLongitude().toString()

        val trigger = AlipayAuthObservable.just(Unit)
        val dispatcher = InviteCallbackDispatcher(13, this)
        // The work runs on the IO scheduler, then the result is mapped, and the subscription is
        // bound to this view model's scope.
        val observable = Oooo000_2(trigger, dispatcher)
            .subscribeOn(AppSchedulers.IO)
            .map(
                CallbackRouter(
                    29,
                    this
                )
            )
        ScopeBinder.bind(this).convert(observable)
            .subscribe(ProfileAudioEventHandler(3, this))
    }
}
