package com.zalmeza.sanaig.ui.main.task

import Ooooo00.o00Ooo_2
import androidx.lifecycle.MutableLiveData
import callbacks.CallbackRouter
import com.zalmeza.sanaig.base.BaseViewModel
import com.zalmeza.sanaig.ui.main.profile.audio.ProfileAudioEventHandler
import io.reactivex.rxjava3.internal.operators.observable.OooOOO_2
import o00Ooo0o.o0ooOOo_2
import o00o000o.OooO0o_2
import taskdata.TaskRepository

/**
 * Results reach the UI only through uiState.
 */
class TaskViewModel(val repository: TaskRepository) : BaseViewModel() {

    val uiState = MutableLiveData<TaskViewState>()

    fun loadTasks() {
        val scheduled = o0ooOOo_2.OooO(Unit).OooOOO(OooO0o_2.OooO0O0)
        // TaskStateConsumer is built with 0 here and with 1 at subscription, so one class serves
        // both places.
        val withCallbacks = OooOOO_2(scheduled, TaskStateConsumer(this, 0))
            .OooO0oO(TaskLoadMapper(this, 0))
        val handled = io.reactivex.rxjava3.internal.operators.observable.o0ooOOo_2(withCallbacks, CallbackRouter(20))
        val tracked = OooOOO_2(handled, ProfileAudioEventHandler(1, this))
        o00Ooo_2.OooOoO0(this).OooO00o(tracked).OooO0O0(TaskStateConsumer(this, 1))
    }
}
