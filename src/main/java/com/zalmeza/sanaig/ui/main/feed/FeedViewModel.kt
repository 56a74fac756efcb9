package com.zalmeza.sanaig.ui.main.feed

import androidx.lifecycle.MutableLiveData
import api.ActionHandler
import com.zalmeza.sanaig.base.BaseViewModel
import com.zalmeza.sanaig.library.model.SLocation
import com.zalmeza.sanaig.usecase.FeedDataHolder
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.internal.operators.observable.OooOOO_2
import io.reactivex.rxjava3.internal.operators.observable.Oooo000_2
import io.reactivex.rxjava3.internal.operators.observable.o0ooOOo_2
import io.reactivex.rxjava3.subjects.PublishSubject
import logging.ErrorLogger
import schedulers.AppSchedulers
import scope.ScopeUtils

/**
 * Runs one request when it is built. Further requests run whenever locationSubject or
 * refreshSubject emits. Work is subscribed on AppSchedulers.io.
 */
class FeedViewModel(val feedUseCase: FeedDataHolder) : BaseViewModel() {

    val state = MutableLiveData<FeedViewState>()



    var longitude: String? = null
    var latitude: String? = null
    var address: String? = null


    var isLoadingMore = false
    var lastUpdateTime: Long? = null



    var hasInitialLoad = false

    var hasLocation: Boolean = false




    /**
     * Both subjects are declared above init so they exist when init subscribes. A PublishSubject
     * drops emissions that come before any subscriber.
     */
    val locationSubject = PublishSubject.create<Unit>()
    val refreshSubject = PublishSubject.create<Unit>()

    fun updateLocation(location: SLocation) {
        latitude = location.latitude.toString()
        longitude = location.longitude.toString()
        // All fields are set before the emit, so the request triggered downstream sees the new
        // coordinates.
        lastUpdateTime = System.currentTimeMillis()
        ErrorLogger.AppLogger.info("update location, lat: $latitude, lng: $longitude")
        locationSubject.onNext(Unit)
    }

    init {
        // One-shot initial request issued when the view model is constructed.
        val location = o0ooOOo_2(
            Observable.just(Unit)
                .subscribeOn(AppSchedulers.io)
                .doOnNext(FeedRequestHandler(this, 0)),
            ActionHandler(14)
        )
        // autoDisposable(this) ties the subscription to this view model's scope.
        location.to(ScopeUtils.autoDisposable(this))
            .subscribe(FeedResultHandler(this, 0))

        val fromLocation = OooOOO_2(locationSubject, FeedRequestHandler(this, 1))
        val fromRefresh = OooOOO_2(refreshSubject, FeedResponseConsumer(this, 1))

        // Location updates and manual refreshes share one merged request pipeline.
        val merged = Oooo000_2(
            Observable.merge(fromLocation, fromRefresh),
            androidx.camera.core.impl.OooOO0_2(25, this)
        )
        val request = OooOOO_2(merged, FeedResultHandler(this, 1))
            .subscribeOn(AppSchedulers.io)
            .doOnNext(FeedRequestHandler(this, 2))
        val response = o0ooOOo_2(
            OooOOO_2(request, FeedResponseConsumer(this, 2)),
            ActionHandler(15)
        )
        response.to(ScopeUtils.autoDisposable(this))
            .subscribe(FeedResponseConsumer(this, 0))
    }

}
