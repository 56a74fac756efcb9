/*
 * Routes the call component's three server requests (token, join room, leave room) to IMUseCase
 * and hands each result back to the caller's RequestCallback. Every request subscribes on the io
 * scheduler and observes on the Android main thread, so the callback fires on the main thread;
 * errors in all three go to UiEvent(7, callback).
 */
package com.zalmeza.sanaig.im

import android.annotation.SuppressLint
import androidx.camera.core.impl.o00O0O_2
import app.callback2.UiEvent
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.avsignalling.constant.ChannelType
import com.netease.yunxin.nertc.nertcvideocall.model.CallServerService
import com.netease.yunxin.nertc.usecase.IMUseCase
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

class CallServerImpl : CallServerService {

    /**
     * One IMUseCase instance serves every request made through this object.
     */
    private val imUseCase = IMUseCase()

    override fun closeRoom(roomId: String, serviceId: Long, callback: RequestCallback<Void?>) {
        // The Disposable returned by subscribe is not kept, so a started request cannot be
        // cancelled from here; success goes to CallServerCallback with 1, where getToken passes 0.
        imUseCase.quitG2Room(roomId, serviceId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(CallServerCallback(callback, 1), UiEvent(7, callback))
    }

    @SuppressLint("CheckResult")
    override fun getToken(uid: Long, callback: RequestCallback<String?>) {
        imUseCase.getG2Token(uid)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(CallServerCallback(callback, 0), UiEvent(7, callback))
    }

    @SuppressLint("CheckResult")
    override fun joinRoom(
        roomId: String,
        channelType: ChannelType,
        uid: Long,
        serviceId: Long,
        synchronize: Boolean,
        callback: RequestCallback<Void?>
    ) {
        // Unlike the other two methods, success goes through o00O0O_2.
        imUseCase.joinG2Room(roomId, channelType, uid, serviceId, synchronize)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(o00O0O_2(13, callback), UiEvent(7, callback))
    }
}
