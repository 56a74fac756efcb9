package com.zalmeza.sanaig.app

import app.base.LoginObserver
import app.base.LoginRedirectObserver
import app.session.AppSettings
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.Utils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.mmkv.MMKV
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
    }
}
