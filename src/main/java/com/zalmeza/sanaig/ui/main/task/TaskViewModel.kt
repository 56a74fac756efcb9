/*
 * Loads the task list off the main thread through a single RxJava chain. A Unit emitted on the io
 * scheduler passes through a side-effect consumer and is flat-mapped into a task request. The
 * TaskResponse is then mapped into a list of TaskGroup with an optional count and observed once
 * more. Finally it is handed to a subscriber bound to this view model's scope, while uiState holds
 * the state for the screen.
 */
package com.zalmeza.sanaig.ui.main.task

import autodispose2.AutoDispose
import androidx.lifecycle.MutableLiveData
import app.api.CallbackRouter
import app.api.FileRepository
import app.task.adapter.TaskGroup
import com.zalmeza.sanaig.library.model.TaskResponse
import com.zalmeza.sanaig.base.BaseViewModel
import com.zalmeza.sanaig.ui.main.profile.audio.ProfileAudioEventHandler
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers

class TaskViewModel(val repository: FileRepository) : BaseViewModel() {

    val uiState = MutableLiveData<TaskViewState>()

    fun loadTasks() {
        // Observable.just emits a single value and completes, so each call runs the chain once;
        // subscribeOn moves that emission and the work above it onto an io thread.
        val scheduled = Observable.just(Unit).subscribeOn(Schedulers.io())
        val withCallbacks = scheduled.doOnNext(TaskStateConsumer(this, 0))
            .flatMap(TaskLoadMapper<Unit, Observable<TaskResponse>>(this, 0))
        // Building ObservableMap directly with the upstream and a mapper behaves the same as
        // calling withCallbacks.map with that mapper.
        val handled = io.reactivex.rxjava3.internal.operators.observable.ObservableMap(withCallbacks, CallbackRouter<TaskResponse, Pair<MutableList<TaskGroup>, Int?>>(20))
        val tracked = handled.doOnNext(ProfileAudioEventHandler(1, this))
        // The subscription is bound to the scope this view model provides through AutoDispose.
        tracked.to(AutoDispose.autoDisposable(this)).subscribe(TaskStateConsumer(this, 1))
    }
}
