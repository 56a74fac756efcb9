/*
 * Shows a camera preview screen where face beauty levels are adjusted and saved. onCreate keeps
 * the screen on, initialises the beauty library, makes the lazily built BeautyRenderer the
 * listener of the BeautyControlView, and requests camera, audio and storage permissions, handing
 * the result to o00O0O_2 on the main thread. onStop posts work to the NERtc GL thread and frees
 * the library data if it is initialised, while onDestroy stops the NERtc local preview and
 * releases its view.
 */
package com.zalmeza.sanaig.ui.main.profile.faceunity

import android.Manifest
import android.annotation.SuppressLint
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowManager

import androidx.camera.core.impl.o00O0O_2
import androidx.core.widget.OooO00o_2

import com.blankj.utilcode.util.Utils
import com.faceunity.ui.control.BeautyControlView
import com.faceunity.wrapper.faceunity
import com.netease.lava.nertc.sdk.NERtcEx
import com.netease.lava.nertc.sdk.video.NERtcVideoView
import com.wuhenzhizao.titlebar.widget.CommonTitleBar
import com.zalmeza.sanaig.R
import com.zalmeza.sanaig.base.BaseActivity
import com.zalmeza.sanaig.ui.main.profile.ProfileActionHandler

import beauty.BeautyRenderer

import com.tbruyelle.rxpermissions3.RxPermissions as PermissionRequester

import io.reactivex.rxjava3.schedulers.Schedulers

import autodispose2.AutoDispose

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers as UiSchedulers

/**
 * 美颜设置
 */
@SuppressLint("SetTextI18n")
class BeautySettingActivity : BaseActivity(), SensorEventListener {
    /**
     * 带缓存的findViewById
     */
    fun findCachedView(id: Int): View? = findCachedViewById(id)

    /**
     * 美颜渲染器，首次使用时创建
     */
    val beautyEngine: BeautyRenderer by lazy{
        // Because this is lazy, it is first built when onCreate passes it to the control view,
        // which happens after initLibrary has run.
        BeautyRenderer(applicationContext).apply { // 构建对象
            maxFaces = 4
            inputTextureType = 1
            inputImageOrientation = 270
            inputImageFormat = -1
            needFaceBeauty = true
            deviceOrientation = 1
        }
    }

    /**
     * 全局默认值
     */
    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun getLayoutId(): Int = R.layout.activity_beauty_setting

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // Runs before the control view below first reads beautyEngine, so the library is set up
        // before the renderer is built.
        BeautyRenderer.initLibrary(Utils.getApp())
        findViewById<BeautyControlView>(com.netease.nim.uikit.R.id.fu_beauty_control).setOnFUControlListener(beautyEngine)

        (findCachedView(R.id.titleBar)as CommonTitleBar).setListener{ v, action, extra ->
            if (action ==CommonTitleBar.ACTION_LEFT_BUTTON){
                finish()
            }
            // The title's save text: ProfileActionHandler 8 saves the levels and closes with a toast.
            else ProfileActionHandler(8, this).onClicked(v, action, extra)
        }

        // The request runs on an IO thread and its result is observed on the main thread.
        val startVideo =PermissionRequester(this).request(
            Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        ).subscribeOn(Schedulers.io())
            .observeOn(UiSchedulers.mainThread())
        // AutoDispose ties the subscription to scopeProvider, so it is disposed with this
        // activity's lifecycle.
        startVideo.to(AutoDispose.autoDisposable(scopeProvider)).subscribe(o00O0O_2(22,this),{throwable: Throwable ->

        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // The preview is stopped before the local canvas is cleared and the view released.
        NERtcEx.getInstance().stopVideoPreview()
        NERtcEx.getInstance().setupLocalVideoCanvas(null)
        (findCachedView(R.id.vv_local_user)as NERtcVideoView).release()

    }

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {}

    /**
     * Both sensor callbacks do nothing.
     */
    override fun onSensorChanged(event: SensorEvent) {}

    override fun onStop() {
        super.onStop()
        // Posting queues the task on the NERtc GL thread and returns without waiting for it.
        NERtcEx.getInstance().postOnGLThread(OooO00o_2(14, this))
        // 释放美颜库数据
        if (BeautyRenderer.isLibraryInit) {
            BeautyRenderer.destroyItems(1024)
            faceunity.fuDestroyLibData()
            // The flag is read back from the native library rather than set to false, so it shows
            // whether the data was really freed.
            BeautyRenderer.isLibraryInit = faceunity.fuIsLibraryInit() == 1
            Log.d("OooO", "destroyLibData. isLibraryInit: ${if (BeautyRenderer.isLibraryInit) "yes" else "no"}")
        }
    }

}
