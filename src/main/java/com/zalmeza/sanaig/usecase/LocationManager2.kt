/*
 * Keeps the app's last known position: on first access it restores it from the MMKV key kLocation,
 * records the launch time, fetches remote config and subscribes to login, logout, location-change
 * and foreground/background events. requestLocation queues callbacks and starts LocationTracker,
 * whose TrackerCallback stores each fix in memory, UserSession and MMKV, then calls uploadLocation
 * and refreshLocation, each throttled by its own timestamp. startPeriodicRefresh merges a 5-second
 * ticker with locationSubject, and stopAppInterval pushes -1 into that subject when the app goes
 * to the background. Coming back to the foreground while logged in starts polling again.
 */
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
import com.zalmeza.sanaig.ui.auth.DispatchingObserver
import com.zalmeza.sanaig.ui.auth.ActivityResultObserver
import com.zalmeza.sanaig.ui.login.ProfileActionHandler
import com.zalmeza.sanaig.utils.YLocation
import com.zalmeza.sanaig.utils.LocationTracker
import java.util.Date
import java.util.Objects
import java.util.concurrent.TimeUnit
import app.session.LocationCache
import app.session.AppSettings
import app.session.UserSession
import com.blankj.utilcode.util.GsonUtils as JsonUtil
import com.blankj.utilcode.util.TimeUtils
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.schedulers.Schedulers
import logging.ErrorLogger
import logging.ErrorLogger.AppLogger as DebugLog
import app.api.FileRepository
import app.api.ActionHandler
import app.api.CallbackRouter
import app.api.ResultRouter
import com.zalmeza.sanaig.library.model.VipInfo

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

    /**
     * Last known position, filled at startup from the session or MMKV cache and replaced by each
     * successful fix; while it is null, uploadLocation returns unless the user-rejected flag is
     * set.
     */
    var location: SLocation? = null

    /** 定位结果回调队列，定位失败时以 null 逐个回调后清空。 */
    val pendingCallbacks = ArrayList<(SLocation?) -> Unit>()

    /**
     * Supplies the api used to fetch remote config during initialisation.
     */
    val requestQueue = FileRepository()

    /**
     * Its isLogin check gates startLocationSync and the restart of polling on return to the
     * foreground.
     */
    val userRepository = AccountUseCase()

    /** 弹窗用户：通话或聊天页在前台时暂存，下一次轮询再展示。 */
    var currentUser: User? = null

    /** 弹窗请求进行中。 */
    var userLoaded = false

    /** STARTUP 场景已上报。 */
    var initialized = false

    /** 上一次同步认证信息的时间（120 秒节流）。 */
    var lastSyncDate: Date? = null

    /** 轮询信号：进入后台时发送 -1。 */
    val locationSubject = io.reactivex.rxjava3.subjects.PublishSubject.create<Long>()

    /** 上一次弹窗响应的时间。 */
    var lastLaunchDate: Date? = null

    val app: Application = Utils.getApp()

    /** 首次使用时才构造定位器。 */
    val helperLazy: Lazy<LocationTracker> = lazy {
        // The tracker gets a callback bound to this manager, so every fix or failure it reports
        // goes through TrackerCallback.onLocation.
        LocationTracker(app.applicationContext).also {
            it.callback = TrackerCallback(this)
        }
    }

    /**
     * Runs once, on first access to LocationManager2, so the restore, the launch-date write and
     * every listener registration happen once per process.
     */
    init {
        // 内存中没有定位或 MMKV 中没有缓存键时，从 MMKV 读取 JSON 恢复。
        val mmkv = UserSession.store
        val hasCache = mmkv?.containsKey("kLocation") ?: false
        var cached = UserSession.location
        if (cached == null || !hasCache) {
            cached = run restore@{
                try {
                    // A null decode becomes an empty string, and an empty value ends the restore
                    // with null, so location starts unset.
                    val json = mmkv?.decodeString("kLocation") ?: ""
                    if (json.isEmpty()) return@restore null
                    UserSession.location = JsonUtil.fromJson(json, SLocation::class.java)
                } catch (e: Exception) {
                    // A parse failure is only logged; the block then returns whatever
                    // UserSession.location already held.
                    ErrorLogger.instance.logException(e)
                }
                UserSession.location
            }
        }
        location = cached
        // 记录启动时间。
        val now = Date()
        // The same format is written again on every foreground, so kLaunchDate holds the latest
        // launch or return to the foreground.
        val fmt = TimeUtils.getSafeDateFormat("yyyy-MM-dd HH:mm:ss").format(now)
        AppSettings.settings.put("kLaunchDate", fmt)
        // Remote config is requested once, on the io scheduler; errors are replaced by the
        // onErrorResumeNext fallback before they reach the subscriber.
        val configSource = requestQueue.api.getRemoteConfig()
        configSource.onErrorResumeNext(androidx.constraintlayout.core.state.OooO0o_2(21))
            .subscribeOn(Schedulers.io())
            .subscribe(ActionHandler<com.zalmeza.sanaig.library.model.RemoteConfig, Any>(4), ResultRouter<Throwable, Any>(4))
        // 监听登录、登出与定位变化事件。
        LiveEventBus.get<Any>("LoginCompletedEvent").observeForever(DispatchingObserver(18, this))
        LiveEventBus.get<Any>("LogoutEvent").observeForever(ActivityResultObserver(16, this))
        LiveEventBus.get("LocationChange", SLocation::class.java)
            .observeForever(com.netease.nim.uikit.business.session.module.input.OooO0o_2(13, this))
        AppUtils.registerAppStatusChangedListener(object : Utils.OnAppStatusChangedListener {
            override fun onBackground(activity: Activity) {
                DebugLog.log("onBackground")
                val now = Date()
                LocationManager2.lastBackgroundDate = now
                // The timestamp set just before this lets onForeground measure how long the app
                // was away.
                stopAppInterval()
            }

            override fun onForeground(activity: Activity) {
                DebugLog.log("onForeground")
                val now = Date()
                // 更新启动时间。
                val fmt = TimeUtils.getSafeDateFormat("yyyy-MM-dd HH:mm:ss").format(now)
                AppSettings.settings.put("kLaunchDate", fmt)
                // A null timestamp means the app has not been in the background since start, so
                // the first foreground only updates the launch date.
                val last = LocationManager2.lastBackgroundDate
                if (last != null) {
                    val authenticated = userRepository.isLogin()
                    if (authenticated) {
                        // 在后台超过 5 分钟则重置 shouldLocate。
                        val bgElapsed = Math.abs(TimeUtils.getTimeSpanByNow(last, 60_000))
                        if (bgElapsed > 5L) {
                            shouldLocate = false
                        }
                        // Each foreground with a logged-in user starts a new interval stream,
                        // after onBackground has pushed -1 to the streams that were running.
                        startPeriodicRefresh()
                    }
                }
            }
        })
    }

    /** 已登录时请求定位并启动轮询。 */
    fun startLocationSync() {
        val token = userRepository.isLogin()
        if (token) {
            // Passing null only starts the tracker; no callback is queued.
            requestLocation(null)
            // The filter runs on an io thread; the flatMap, map and subscriber run on the main
            // thread. Errors go to Functions.ON_ERROR_MISSING, which hands them to
            // RxJavaPlugins.onError.
            Observable.just(Unit).filter(StartupConditionFilter(this, 0))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(RequestChainFunction<Unit, Observable<VipInfo>>(this, 0))
                .map(ResultRouter<VipInfo, Boolean>(20))
                .subscribe(ProfileActionHandler<Any, Any>(8), Functions.ON_ERROR_MISSING)
            // Polling starts whatever the filter decides, because it sits outside the chain above.
            startPeriodicRefresh()
        }
    }

    /**
     * 启动 app 内轮询：每 5 秒一次，直到 [locationSubject] 发出停止信号。
     */
    @SuppressLint("CheckResult")
    fun startPeriodicRefresh() {
        DebugLog.log("startAppInterval")
        val unit = TimeUnit.SECONDS
        val scheduler = io.reactivex.rxjava3.schedulers.Schedulers.computation()
        Objects.requireNonNull(unit, "unit is null")
        Objects.requireNonNull(scheduler, "scheduler is null")
        // Initial delay 0 and period 5 s on the computation scheduler: it emits 0 at once, then 1,
        // 2, 3 every 5 seconds, so ticks are never negative and cannot equal the -1 stop signal.
        val ticker = io.reactivex.rxjava3.internal.operators.observable.ObservableInterval(
            Math.max(0L, 0L), Math.max(0L, 5L), unit, scheduler
        )
        // Merging sends the -1 from locationSubject and the tick counts through the same takeWhile
        // and filter.
        val merged = Observable.merge(locationSubject, ticker)
        // The ticks stay plain Long values: RequestChainFunction(1) and PopUpDispatcher(0) read
        // them as Long.
        merged.takeWhile(CallbackRouter<Long, Any>(25))
            .filter(RequestChainFunction<Long, Any>(this, 1))
            .subscribeOn(Schedulers.io())
            .subscribe(PopUpDispatcher(this, 0), Functions.ON_ERROR_MISSING)
    }

    /** 停止 app 内轮询——进入后台时调用。 */
    fun stopAppInterval() {
        DebugLog.log("stopAppInterval")
        // locationSubject is a PublishSubject, so the -1 reaches only streams subscribed right now
        // and is not replayed to a later startPeriodicRefresh.
        locationSubject.onNext(-1L)
    }

    /**
     * 上报位置。
     *
     * 没有定位且用户未拒绝定位、正在加载，或距上次上报不足 110 秒时跳过。
     */
    @SuppressLint("CheckResult")
    fun uploadLocation() {
        // Traced: when location is null and kUserRejectLocation is false, the method returns. When
        // location is null and the flag is true, as set by the tracker's failure branch, it goes
        // on.
        if (location == null && !AppSettings.settings.getBoolean("kUserRejectLocation", false)) return
        if (isLoading) return
        val last = lastUploadDate
        // Span in seconds: a last upload 90 s ago gives 90 < 110 and is skipped, one 120 s ago
        // passes, and a null date always passes.
        if (last == null || Math.abs(TimeUtils.getTimeSpanByNow(last, 1000)) >= 110L) {
            // Set before the request is built; TrackerCallback reads it, so only fixes arriving
            // while it is false trigger an immediate upload.
            isLocating = true

            val uploadSource = Observable.just(Unit).filter(StateFlagUpdater(this, 0))
                .subscribeOn(Schedulers.io())
            uploadSource.doOnNext(StateFlagUpdater(this, 1))
                .flatMap(RequestChainFunction<Unit, Observable<Unit>>(this, 2))
                .subscribe(PopUpDispatcher(this, 1), Functions.ON_ERROR_MISSING)
        }
    }

    /**
     * 刷新定位相关数据；[shouldLocate] 为 false 或未到 [minIntervalSeconds] 时跳过。
     */
    @SuppressLint("CheckResult")
    fun refreshLocation() {
        if (!shouldLocate) return
        val last = lastLocateDate
        // Span in seconds against minIntervalSeconds, which starts at 0, so by default every call
        // with shouldLocate true passes; with 30, a call 20 s after the last one is skipped.
        if (last == null || Math.abs(TimeUtils.getTimeSpanByNow(last, 1000)) >= minIntervalSeconds) {
            // The timestamp is taken before the request runs, so a request that fails still
            // throttles the next call.
            lastLocateDate = Date()
            Observable.just(Unit).filter(StateFlagUpdater(this, 3))
                .subscribeOn(Schedulers.io())
                .flatMap(RequestChainFunction<Unit, Observable<Unit>>(this, 4))
                .subscribe(PopUpDispatcher(this, 3), Functions.ON_ERROR_MISSING)
        }
    }

    /**
     * 请求定位：缺少权限时直接返回；[callback] 加入回调队列，定位器未启动时在新线程启动。
     */
    fun requestLocation(callback: ((SLocation?) -> Unit)?) {
        // ACCESS_FINE_LOCATION is checked only from Android M onward; without it the method
        // returns before queuing, so the callback is dropped without being called.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
            androidx.core.content.ContextCompat.checkSelfPermission(app, android.Manifest.permission.ACCESS_FINE_LOCATION) != 0
        ) return

        callback?.let {
            // The lock is shared with TrackerCallback's failure branch, which invokes and clears
            // the queue under it.
            synchronized(pendingCallbacks) {
                pendingCallbacks += it
            }
        }

        val client = helperLazy.value
        // locating is raised before the thread starts, so calls made while a request is pending
        // only add callbacks and start no second thread.
        if (!client.locating) {
            client.locating = true
            Thread(androidx.camera.core.impl.OooOOO0_2(21, client)).start()
        }
    }

    /**
     * 定位回调：成功时保存城市与位置、写入缓存并触发上报；
     * 失败时记录用户拒绝定位并以 null 回调所有等待者。
     */
    class TrackerCallback(private val manager: LocationManager2) : com.zalmeza.sanaig.utils.LocationCallback {
        override fun onLocation(location: YLocation?) {
            // A null result becomes a default YLocation, whose errorCode then picks the branch.
            val aLocation = location ?: YLocation()
            when (aLocation.errorCode) {
                0 -> {
                    // 保存城市
                    if (!aLocation.city.isBlank()) {
                        UserSession.setCity(aLocation.city)
                    } else {
                        UserSession.setCity("")
                    }
                    // 更新定位
                    manager.location = aLocation.location?.let { SLocation(it.latitude, it.longitude) }
                    // 存在伪位置时优先使用
                    if (LocationCache.getLocation() != null) {
                        // A position held in LocationCache replaces the real fix, and the city is
                        // set to Fake.
                        manager.location = LocationCache.getLocation()
                        UserSession.setCity("Fake")
                    }

                    val current = manager.location
                    UserSession.location = current
                    // The next process start restores this value in init; a null position is
                    // written as an empty string, which that restore turns back into null.
                    UserSession.store?.encode("kLocation", if (current != null) JsonUtil.toJson(current) else "")
                    // 回调等待定位结果的调用方
                    if (current != null) {
                        Handler(Looper.getMainLooper()).post(androidx.camera.core.impl.OooOOO0_2(20, manager))
                    }

                    // 尚未上报过时先上报，再稍后刷新
                    var delayMs = 0L
                    // Only a fix that arrives before any upload has started uploads at once, and
                    // then refreshLocation waits 100 ms; later fixes post it with no delay.
                    if (!manager.isLocating) {
                        manager.uploadLocation()
                        delayMs = 100L
                    }
                    Handler(Looper.getMainLooper()).postDelayed({ manager.refreshLocation() }, delayMs)
                    ErrorLogger.instance.log(JsonUtil.toJson(manager.location))
                }

                else -> {
                    // The reject flag is set only when no position is known, so a failure after an
                    // earlier fix leaves it unchanged.
                    if (manager.location == null) {
                        AppSettings.settings.put("kUserRejectLocation", true)
                    }
                    synchronized(manager.pendingCallbacks) {
                        // Each waiting callback receives null once, and the queue is emptied under
                        // the lock, so later requests start from an empty queue.
                        manager.pendingCallbacks.forEach { it.invoke(null) }
                        manager.pendingCallbacks.clear()
                    }
                }
            }
        }
    }
}
