package com.zalmeza.sanaig.usecase

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.os.Build
import android.os.Handler
import android.os.Looper
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.Utils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.zalmeza.sanaig.library.model.SLocation
import com.zalmeza.sanaig.library.model.User
import com.zalmeza.sanaig.ui.auth.AuthEventObserver
import com.zalmeza.sanaig.ui.auth.AuthStateObserver
import com.zalmeza.sanaig.ui.login.LoginActions
import com.zalmeza.sanaig.utils.LocationResult
import com.zalmeza.sanaig.utils.LocationTracker
import java.util.Date
import java.util.Objects
import java.util.concurrent.TimeUnit
import app.session.LocationCache
import app.session.RemoteConfig2
import appstate.UserProfile
import app.session.UserSession
import common.DateFormatter
import common.JsonUtil
import logging.DebugLog
import app.pay.Base64Utils
import reporting.ErrorLogger
import app.api.FileRepository
import repository.ResultCallbacks
import repository.ResultConsumers
import repository.ResultFilters

/**
 * 定位管理：缓存最近一次定位、上报位置，并随前后台切换启停轮询。
 */
object LocationManager2 {

    /** 上一次 [refreshLocation] 的时间，用作节流判据。 */
    var lastLocateDate: Date? = null

    /** 上一次 [uploadLocation] 的时间，用作节流判据（110 秒）。 */
    var lastUploadDate: Date? = null

    /** 进入后台的时间，回到前台时据此判断是否重置 [shouldLocate]。 */
    var lastBackgroundDate: Date? = null

    /** 为 false 时 [refreshLocation] 直接返回。 */
    var shouldLocate: Boolean = false

    var lastRequestDate: Date? = null

    var isLoading = false

    /** [refreshLocation] 的节流间隔（秒）。 */
    var minIntervalSeconds: Long = 0L

    /** 已发起过 [uploadLocation]。 */
    var isLocating = false

    var location: SLocation? = null

    /** 定位结果回调队列，定位失败时以 null 逐个回调后清空。 */
    val pendingCallbacks = ArrayList<(SLocation?) -> Unit>()

    val requestQueue = FileRepository()

    val userRepository = AccountUseCase()

    var user: User? = null

    var initErrorLoadingData = false

    var isActive = false

    /** 轮询信号：进入后台时发送 -1。 */
    val intervalSignal = io.reactivex.rxjava3.subjects.OooO0O0_2<Long>()

    var launchDate: Date? = null

    val app: Application = Utils.getApp()

    /** 首次使用时才构造定位器。 */
    val helperLazy: Lazy<LocationTracker> = lazy {
        LocationTracker(app.applicationContext).also {
            it.callback = TrackerCallback(this)
        }
    }

    init {
        // 内存中没有定位或 MMKV 中没有缓存键时，从 MMKV 读取 JSON 恢复。
        val mmkv = UserSession.mmkv
        val hasCache = mmkv?.OooO00o("kLocation") ?: false
        var cached = UserSession.location
        if (cached == null || !hasCache) {
            cached = run restore@{
                try {
                    val json = mmkv?.decodeString("kLocation") ?: ""
                    // When the key is absent, decodeString yields an empty string and the result
                    // is null, even if UserSession.location was already set in memory.
                    if (json.isEmpty()) return@restore null
                    UserSession.location = JsonUtil.fromJson(json, SLocation::class.java)
                } catch (e: Exception) {
                    // On a parse failure the error is only logged, and UserSession.location keeps
                    // its previous value, which is then returned.
                    ErrorLogger.instance.logException(e)
                }
                UserSession.location
            }
        }
        location = cached
        // 记录启动时间。
        val now = Date()
        val fmt = DateFormatter.getFormat("yyyy-MM-dd HH:mm:ss").format(now)
        // The same key and format are written again on every return to the foreground.
        UserProfile.settings.putString("kLaunchDate", fmt)
        val configSource = RemoteConfig2.instance.api.fetchConfig()
        io.reactivex.rxjava3.internal.operators.observable.o0OO00O_2(
            configSource, androidx.constraintlayout.core.state.OooO0o_2(21)
        )
            .OooOOO(o00o000o.OooO0o_2.OooO0O0)
            .OooOO0o(ResultConsumers(4), ResultCallbacks(4))
        // 监听登录、登出与定位变化事件。
        LiveEventBus.get("LoginCompletedEvent").observeForever(AuthEventObserver(18, this))
        LiveEventBus.get("LogoutEvent").observeForever(AuthStateObserver(16, this))
        LiveEventBus.get("LocationChange", SLocation::class.java)
            .observeForever(com.netease.nim.uikit.business.session.module.input.OooO0o_2(13, this))
        AppUtils.registerAppStatusChangedListener(object : Utils.OnAppStatusChangedListener {
            override fun onBackground(activity: Activity) {
                DebugLog.log("onBackground")
                val now = Date()
                // onForeground reads this. While it is null, returning to the foreground restarts
                // no polling.
                LocationManager2.lastBackgroundDate = now
                stopAppInterval()
            }

            override fun onForeground(activity: Activity) {
                DebugLog.log("onForeground")
                val now = Date()
                // 更新启动时间。
                val fmt = DateFormatter.getFormat("yyyy-MM-dd HH:mm:ss").format(now)
                UserProfile.settings.putString("kLaunchDate", fmt)
                val last = LocationManager2.lastBackgroundDate
                if (last != null) {
                    val authenticated = userRepository.isLogin()
                    if (authenticated) {
                        // 在后台超过 5 分钟则重置 shouldLocate。
                        val bgElapsed = Math.abs(DateFormatter.elapsedSince(last, 60_000))
                        if (bgElapsed > 5L) {
                            shouldLocate = false
                        }
                        // This restarts the polling that onBackground stopped, but only for a
                        // logged-in user.
                        startPeriodicRefresh()
                    }
                }
                // 处理在后台期间暂存的通知。
                Base64Utils.pendingNotification?.let { Base64Utils.handleNotification(it) }
                // Cleared after handling, so a stored notification is processed once.
                Base64Utils.pendingNotification = null
            }
        })
    }

    /** 已登录时请求定位并启动轮询。 */
    fun startLocationSync() {
        val token = userRepository.isLogin()
        if (token) {
            // A null callback queues nothing and only ensures the tracker is started.
            requestLocation(null)
            val source = io.reactivex.rxjava3.internal.operators.observable.Oooo000_2(
                o00Ooo0o.o0ooOOo_2.OooO(Unit), LocationFunctions(this, 0)
            )
                .OooOOO(o00o000o.OooO0o_2.OooO0O0)
                .OooOO0O(o00Ooo0O.OooOo00_2.OooO00o())
                .OooO0oO(LocationActions(this, 0))
            io.reactivex.rxjava3.internal.operators.observable.o0ooOOo_2(source, ResultCallbacks(20))
                .OooOO0o(LoginActions(8), o0O00o0.OooO00o_2.OooO0o0)
            startPeriodicRefresh()
        }
    }

    /**
     * 启动 app 内轮询：每 5 秒一次，直到 [intervalSignal] 发出停止信号。
     */
    @SuppressLint("CheckResult")
    fun startPeriodicRefresh() {
        DebugLog.log("startAppInterval")
        val unit = TimeUnit.SECONDS
        val scheduler = o00o000o.OooO0o_2.OooO00o
        Objects.requireNonNull(unit, "unit is null")
        Objects.requireNonNull(scheduler, "scheduler is null")
        // With an initial delay of 0 and a period of 5, the first tick fires immediately. max
        // clamps both values to non-negative.
        val ticker = io.reactivex.rxjava3.internal.operators.observable.oo000o_2(
            Math.max(0L, 0L), Math.max(0L, 5L), unit, scheduler
        )
        val merged = o00Ooo0o.o0ooOOo_2.OooOO0(intervalSignal, ticker)
        val gated = io.reactivex.rxjava3.internal.operators.observable.o00000O_2(merged, ResultFilters(25))
        Objects.requireNonNull(scheduler, "scheduler is null")
        val timed = io.reactivex.rxjava3.internal.operators.observable.OooOO0_2(gated, unit, scheduler)
        io.reactivex.rxjava3.internal.operators.observable.Oooo000_2(timed, LocationActions(this, 1))
            .OooOOO(o00o000o.OooO0o_2.OooO0O0)
            .OooOO0o(LocationConsumers(this, 0), o0O00o0.OooO00o_2.OooO0o0)
    }

    /** 停止 app 内轮询——进入后台时调用。 */
    fun stopAppInterval() {
        DebugLog.log("stopAppInterval")
        intervalSignal.onNext(-1L)
    }

    /**
     * 上报位置。
     *
     * 没有定位且用户未拒绝定位、正在加载，或距上次上报不足 110 秒时跳过。
     */
    @SuppressLint("CheckResult")
    fun uploadLocation() {
        // With no fix, the upload proceeds only once kUserRejectLocation has been set by a failed
        // locate.
        if (location == null && !UserProfile.settings.prefs.getBoolean("kUserRejectLocation", false)) return
        if (isLoading) return
        val last = lastUploadDate
        // For example, an upload 100 s ago is skipped, while one 110 s ago passes. abs covers a
        // clock set backwards.
        if (last == null || Math.abs(DateFormatter.elapsedSince(last, 1000)) >= 110L) {
            // Set before the request starts, so that later fixes in TrackerCallback skip the
            // immediate upload.
            isLocating = true

            val uploadSource = io.reactivex.rxjava3.internal.operators.observable.Oooo000_2(
                o00Ooo0o.o0ooOOo_2.OooO(Unit), LocationMappers(this, 0)
            )
                .OooOOO(o00o000o.OooO0o_2.OooO0O0)
            io.reactivex.rxjava3.internal.operators.observable.OooOOO_2(uploadSource, LocationFunctions(this, 1))
                .OooO0oO(LocationActions(this, 2))
                .OooOO0o(LocationConsumers(this, 1), o0O00o0.OooO00o_2.OooO0o0)
        }
    }

    /**
     * 刷新定位相关数据；[shouldLocate] 为 false 或未到 [minIntervalSeconds] 时跳过。
     */
    @SuppressLint("CheckResult")
    fun refreshLocation() {
        if (!shouldLocate) return
        val last = lastLocateDate
        if (last == null || Math.abs(DateFormatter.elapsedSince(last, 1000)) >= minIntervalSeconds) {
            // The timestamp is stamped before the request, so further calls within
            // minIntervalSeconds are skipped. With an interval of 0, every call passes.
            lastLocateDate = Date()
            io.reactivex.rxjava3.internal.operators.observable.Oooo000_2(
                o00Ooo0o.o0ooOOo_2.OooO(Unit), LocationFunctions(this, 3)
            )
                .OooOOO(o00o000o.OooO0o_2.OooO0O0)
                .OooO0oO(LocationActions(this, 4))
                .OooOO0o(LocationConsumers(this, 3), o0O00o0.OooO00o_2.OooO0o0)
        }
    }

    /**
     * 请求定位：缺少权限时直接返回；[callback] 加入回调队列，定位器未启动时在新线程启动。
     */
    fun requestLocation(callback: ((SLocation?) -> Unit)?) {
        // Returning here happens before the callback is queued, so that callback is never invoked.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
            com.netease.lava.audio.OooO0o_2.OooO00o(app) != 0
        ) return

        callback?.let {
            // The queue is drained under the same lock in TrackerCallback, which may run on
            // another thread.
            synchronized(pendingCallbacks) {
                pendingCallbacks += it
            }
        }

        val client = helperLazy.value
        if (!client.started) {
            // The flag is set before the thread launches, so that a repeat call on the same thread
            // does not start a second one.
            client.started = true
            Thread(androidx.camera.core.impl.OooOOO0_2(21, client)).start()
        }
    }

    /**
     * 定位回调：成功时保存城市与位置、写入缓存并触发上报；
     * 失败时记录用户拒绝定位并以 null 回调所有等待者。
     */
    class TrackerCallback(private val manager: LocationManager2) : com.zalmeza.sanaig.utils.LocationCallback {
        override fun onLocationResult(aLocation: LocationResult) {
            when (aLocation.errorCode) {
                0 -> {
                    // 保存城市
                    if (!aLocation.city.isBlank()) {
                        UserSession.city(aLocation.city)
                    } else {
                        UserSession.city("")
                    }
                    // 更新定位
                    manager.location = aLocation.location?.let { SLocation(it.latitude, it.longitude) }
                    // 存在伪位置时优先使用
                    if (LocationCache.getLocation() != null) {
                        manager.location = LocationCache.getLocation()
                        // The city "Fake" marks that the cached override replaced the real fix.
                        UserSession.city("Fake")
                    }

                    val current = manager.location
                    UserSession.location = current
                    // A null location is stored as an empty string, which init treats as no cache.
                    UserSession.mmkv?.OooO0o0("kLocation", if (current != null) JsonUtil.toJson(current) else "")

                    // 尚未上报过时先上报，再稍后刷新
                    var delayMs = 0L
                    if (!manager.isLocating) {
                        manager.uploadLocation()
                        // The 100 ms delay lets the upload start before the refresh. Otherwise the
                        // refresh is posted with no delay.
                        delayMs = 100L
                    }
                    Handler(Looper.getMainLooper()).postDelayed({ manager.refreshLocation() }, delayMs)
                    ErrorLogger.instance.log(JsonUtil.toJson(manager.location))
                }

                else -> {
                    // The rejection flag is set only when no earlier fix exists, so a failure
                    // after a success does not mark rejection.
                    if (manager.location == null) {
                        UserProfile.settings.putBoolean("kUserRejectLocation", true)
                    }
                    synchronized(manager.pendingCallbacks) {
                        manager.pendingCallbacks.forEach { it.invoke(null) }
                        // Clearing inside the lock means each queued callback receives null at
                        // most once.
                        manager.pendingCallbacks.clear()
                    }
                }
            }
        }
    }
}
