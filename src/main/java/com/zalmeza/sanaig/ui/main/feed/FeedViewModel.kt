/*
 * Holds the feed's paging flags, cursor and coordinates, and turns triggers into feed requests
 * handled by objects that each receive this view model. updateLocation stores coordinates and
 * emits on locationSubject. Those emissions and refreshSubject emissions are merged, filtered,
 * sent as a request on the io scheduler and mapped to a list of FeedInfo. state is the LiveData
 * that the fragment observes.
 */
package com.zalmeza.sanaig.ui.main.feed

import androidx.lifecycle.MutableLiveData
import app.api.ActionHandler
import com.zalmeza.sanaig.base.BaseViewModel
import com.zalmeza.sanaig.library.model.FeedInfo
import com.zalmeza.sanaig.library.model.SLocation
import com.zalmeza.sanaig.library.network.model.FeedResponse
import com.zalmeza.sanaig.usecase.FeedDataHolder
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.internal.operators.observable.ObservableFilter
import io.reactivex.rxjava3.internal.operators.observable.ObservableMap
import io.reactivex.rxjava3.subjects.PublishSubject
import logging.ErrorLogger
import io.reactivex.rxjava3.schedulers.Schedulers
import autodispose2.AutoDispose

/**
 * Runs one request when it is built. Further requests run whenever locationSubject or
 * refreshSubject emits. Work is subscribed on Schedulers.io().
 */
class FeedViewModel(val feedUseCase: FeedDataHolder) : BaseViewModel() {

    val state = MutableLiveData<FeedViewState>()



    /**
     * Stored as strings by updateLocation from the SLocation numbers.
     */
    var longitude: String? = null
    var latitude: String? = null
    var address: String? = null


    var isLoadingMore = false

    /** A request is running; OooOO0_2(25) drops triggers until it ends. */
    var isLoading = false

    /** The running request starts from the first page (its result replaces the list and the cache). */
    var isReload = false

    var hasNextPage = false

    /** Cursor of the next page; null for the first page. */
    var nextCursor: String? = null
    /**
     * Epoch milliseconds of the last updateLocation call.
     */
    var lastUpdateTime: Long? = null



    var hasInitialLoad = false

    var hasLocation: Boolean = false




    /**
     * Both subjects are declared before init, so they exist when init subscribes to them.
     * Emissions before that subscription would be lost.
     */
    val locationSubject = PublishSubject.create<Unit>()
    val refreshSubject = PublishSubject.create<Unit>()

    /**
     * The coordinates are written before onNext so the triggered request reads the new values.
     */
    fun updateLocation(location: SLocation) {
        latitude = location.latitude.toString()
        longitude = location.longitude.toString()
        lastUpdateTime = System.currentTimeMillis()
        ErrorLogger.AppLogger.info("update location, lat: $latitude, lng: $longitude")
        locationSubject.onNext(Unit)
    }

    init {
        // The initial load: one Unit on the io scheduler, a kind-0 request, then the response
        // mapped by ActionHandler 14.
        val location = ObservableMap(
            Observable.just(Unit)
                .subscribeOn(Schedulers.io())
                .flatMap(FeedRequestHandler(this, 0)),
            ActionHandler<FeedResponse, List<FeedInfo>>(14)
        )
        AutoDispose.autoDisposable<List<FeedInfo>>(this).apply(location)
            .subscribe(FeedResultHandler(this, 0))

        val fromLocation = locationSubject.doOnNext(FeedRequestHandler(this, 1))
        val fromRefresh = refreshSubject.doOnNext(FeedResponseConsumer(this, 1))

        val merged = ObservableFilter(
            Observable.merge(fromLocation, fromRefresh),
            androidx.camera.core.impl.OooOO0_2(25, this)
        )
        val request = merged.doOnNext(FeedResultHandler(this, 1))
            .subscribeOn(Schedulers.io())
            .flatMap(FeedRequestHandler(this, 2))
        val response = ObservableMap(
            request.doOnNext(FeedResponseConsumer(this, 2)),
            ActionHandler<FeedResponse, List<FeedInfo>>(15)
        )
        // The subscription is tied to this view model's scope through AutoDispose, as is the
        // initial load's.
        AutoDispose.autoDisposable<List<FeedInfo>>(this).apply(response)
            .subscribe(FeedResponseConsumer(this, 0))
    }

}
