package com.zalmeza.sanaig.im

import android.annotation.SuppressLint
import androidx.camera.core.impl.o00O0O_2
import app.callback2.CallbackRouter
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.avsignalling.constant.ChannelType
import com.netease.yunxin.nertc.nertcvideocall.model.CallServerService
import com.netease.yunxin.nertc.usecase.IMUseCase
import o00Ooo0O.OooOo00_2
import o00o000o.OooO0o_2

/**
 * Passes call-server requests to IMUseCase. Each result reaches the caller's RequestCallback
 * through the wrapper objects.
 */
class CallServerImpl : CallServerService {

    private val imUseCase = IMUseCase()

    override fun closeRoom(roomId: String, serviceId: Long, callback: RequestCallback<Void?>) {
        imUseCase.quitG2Room(roomId, serviceId)
            .OooOOO(OooO0o_2.OooO0O0)
            .OooOO0O(OooOo00_2.OooO00o())
            .OooOO0o(CallServerCallback(callback, 1), UiEvent(callback, 1))
    }

    @SuppressLint("CheckResult")
    override fun getToken(uid: Long, callback: RequestCallback<String?>) {
        imUseCase.getG2Token(uid)
            .OooOOO(OooO0o_2.OooO0O0)
            .OooOO0O(OooOo00_2.OooO00o())
            .OooOO0o(CallServerCallback(callback, 0), UiEvent(callback, 0))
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
        // Unlike the other two methods, results go through o00O0O_2 and CallbackRouter.
        imUseCase.joinG2Room(roomId, channelType, uid, serviceId, synchronize)
            .OooOOO(OooO0o_2.OooO0O0)
            .OooOO0O(OooOo00_2.OooO00o())
            .OooOO0o(o00O0O_2(13, callback), CallbackRouter(7, callback))
    }
}
