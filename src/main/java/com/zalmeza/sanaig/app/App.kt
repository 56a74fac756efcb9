package com.zalmeza.sanaig.app

import StringUtil.AppConfig
import app.base.LoginObserver
import app.base.LoginRedirectObserver
import app.session.AppSettings
import app.util3.ResultParser
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.arouter.routes.`ARouter$$Group$$app`
import com.blankj.utilcode.util.Utils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.mmkv.MMKV
import com.netease.nim.uikit.api.NimUIKit
import com.zalmeza.sanaig.im.IMInitializer
import com.zalmeza.sanaig.usecase.LocationManager2
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import logging.ErrorLogger

/**
 * The application. Hilt_App builds the component and runs its injection first; then the stores,
 * utilities, router and event observers are set up, and the services that need the user's consent
 * start once the privacy policy has been accepted.
 */
class App : Hilt_App() {
    companion object {
        const val INITIAL_VALUE = 0
        lateinit var instance: App
    }

    override fun onCreate() {
        // The stores are read as soon as the session objects load, so MMKV comes before anything else.
        MMKV.initialize(this)
        super.onCreate()
        instance = this
        Utils.init(this)
        RxJavaPlugins.setErrorHandler { ErrorLogger.AppLogger.error(it) }
        // Routes cannot be found by scanning dex files here: the table is registered before init.
        `ARouter$$Group$$app`.register()
        ARouter.init(this)
        LiveEventBus.get<Any?>("LoginCompletedEvent").observeForever(LoginObserver())
        LiveEventBus.get<Any?>("LogoutEvent").observeForever(LoginRedirectObserver())
        if (AppSettings.settings.getBoolean("kShowPolicy", false)) {
            startConsentedServices()
        } else {
            LiveEventBus.get<Any?>("PolicyCompletedEvent").observeForever { startConsentedServices() }
        }
    }

    private fun startConsentedServices() {
        IMInitializer.init(this)
        NimUIKit.setSessionListener(ResultParser())
        ResultParser.wxApi = WXAPIFactory.createWXAPI(this, AppConfig.WX_APP_ID, true).apply {
            registerApp(AppConfig.WX_APP_ID)
        }
        // The presence manager: it follows logins and logouts from here on, and starts at once for a signed-in user.
        LocationManager2.startLocationSync()
    }
}
