/*
 * Wraps account endpoints of a FileRepository as RxJava Observables, attaching consumers that run
 * only on success, before the value reaches subscribers. Single-based calls become Observables
 * through toObservable. The companion's static helpers write login data into UserSession's memory
 * and key-value store. login reads back the imId in memory and the "kImToken" key that
 * saveUserInfo writes, so saveUserInfo has to run before it or the IM login gets no credentials.
 * logout clears those stores, resets RemoteConfig2 flags and posts a bus event.
 */
package com.zalmeza.sanaig.usecase

import app.api.FileRepository
import com.jeremyliao.liveeventbus.LiveEventBus
import com.netease.nim.uikit.api.NimUIKit
import com.netease.nimlib.sdk.auth.LoginInfo
import com.zalmeza.sanaig.im.LoginCallback
import com.zalmeza.sanaig.library.model.AuthSummary
import com.zalmeza.sanaig.library.model.HomeTown
import com.zalmeza.sanaig.library.model.User
import com.zalmeza.sanaig.library.model.UserInfo
import com.zalmeza.sanaig.library.model.UserStage
import com.zalmeza.sanaig.library.model.UserWechatInfo
import com.zalmeza.sanaig.library.network.model.ContactResponse
import com.zalmeza.sanaig.library.network.model.UploadResponse
import com.zalmeza.sanaig.library.network.model.request.UpdateProfileRequest
import io.reactivex.rxjava3.core.Observable
import logging.ErrorLogger
import okhttp3.RequestBody.Companion.asRequestBody
import org.json.JSONObject
import app.session.RemoteConfig2
import app.session.UserSession
import com.blankj.utilcode.util.CacheDiskUtils
import com.blankj.utilcode.util.GsonUtils as JsonUtils
import java.io.File

/**
 * 用户登录、资料管理等核心用例。
 */
class AccountUseCase {

    /**
     * Most endpoints are reached through api.api; fetchRecord and uploadFile go through the
     * repository itself.
     */
    val api = FileRepository()

    /** 是否已登录（本地存有 access token） */
    fun isLogin(): Boolean = UserSession.accessToken.isNotEmpty()

    /** 上报场景状态（STARTUP / TIMER / NO_CHAT） */
    fun fetchRecord(scene: String): Observable<Unit> = api.fetchRecord(scene)

    /** 提交表单 本地更新 */
    fun updateProfile(req: UpdateProfileRequest): Observable<Unit> {
        // The response reaches UserEventConsumer in mode 0, then is swapped for a single Unit, so
        // subscribers learn only that the update succeeded; errors skip the consumer.
        return api.api.updateProfile(req)
            .doOnSuccess(UserEventConsumer(this, 0))
            .flatMapObservable { Observable.just(Unit) }
    }

    /**
     * 上传文件
     */
    fun uploadFile(file: File, mediaType: String): Observable<UploadResponse> {
        // asRequestBody(null) gives a body without a content type, so the type travels only in
        // mediaType; the file's bytes are read when the request is written.
        return api.uploadFile(mediaType, file.asRequestBody(null)).toObservable()
    }

    /** 通过手机号获取验证码 */
    fun sendVerifyCode(phoneNumber: String): Observable<Unit> {
        return api.api.getSmsCaptcha(phoneNumber, null).toObservable()
    }

    /** 获取好友列表 */
    fun fetchFriendList(): Observable<ContactResponse> {
        return api.api.getFriends().toObservable()
    }

    /** 获取用户认证信息汇总 */
    fun fetchAuthSummary(): Observable<AuthSummary> {
        // The summary is logged only on success, before it is emitted.
        return api.api.getAuthSummary()
            .doOnSuccess { summary -> ErrorLogger.i("auth summary = $summary") }
            .toObservable()
    }

    /** 获取用户微信信息 */
    fun fetchWechatInfo(): Observable<UserWechatInfo> {
        return api.api.getAffinityProfile()
            .doOnSuccess(UserEventConsumer(this, 2))
            .toObservable()
    }

    /** 获取用户信息 */
    fun fetchUserProfile(uid:String): Observable<User> {
        return api.api.getUserProfile(uid)
            .doOnSuccess(UidWechatConsumer(uid, this, 0)).toObservable()
    }

    /**
     * Successful responses pass through unchanged; only errors are rewrapped with AppError.from.
     */
    fun setUserLocation(locationId: Boolean, town: HomeTown): Observable<Unit> {
        // The server's refusal reaches the callers as the app's error (a bad request: the region cannot be placed).
        return api.api.updateLocation(locationId, town).toObservable()
            .onErrorResumeNext { e: Throwable -> Observable.error(app.api.AppError.from(e)) }
    }

    /** 删除微信号，本地只保留用户 id */
    fun deleteWechatInfo(): Observable<Unit> {
        // UserSession.userId is read when this method is called, not at subscription, and goes to
        // UidWechatConsumer in mode 1.
        return api.api.getAffinityWechatInfo()
            .doOnSuccess(UidWechatConsumer(UserSession.userId, this, 1)).toObservable()
    }

    /** 手机号 + 验证码登录，保存 token 与用户信息 */
    fun loginSms(phoneNumber: String, code: String): Observable<User> {
        // UserInfoConsumer sees the whole login response before map keeps only its user.
        return api.api.loginSms(phoneNumber, code, null)
            .doOnSuccess(UserInfoConsumer(this, 1))
            .map { it.user }.toObservable()
    }

    /** 微信授权码登录，保存 token 与用户信息 */
    fun loginWechat(code: String): Observable<User> {
        return api.api.loginWechat(code)
            .doOnSuccess(UserEventConsumer(this, 1))
            .map { it.user }.toObservable()
    }

    /** 微信账号绑定手机号 */
    fun bindPhoneNumber(phoneNumber: String, code: String): Observable<User> {
        // Unlike the login calls, the response is emitted without mapping.
        return api.api.bindPhoneNumber(phoneNumber, code, null)
            .doOnSuccess(UserInfoConsumer(this, 0)).toObservable()
    }

    companion object {

        @JvmStatic
        fun saveUserInfo(userInfo: UserInfo) {
            // The in-memory session is updated first, so it holds the new info even when store is
            // null and nothing is persisted.
            UserSession.userInfo = userInfo
            val token = userInfo.accessToken
            UserSession.store?.run {
                try {
                    encode("kAccessToken", token)
                } catch (ex: Exception) {
                    // If writing the token throws, an empty value takes its place, so an older
                    // token is not left under the key.
                    encode("kAccessToken", "")
                }
            }

            val imToken = userInfo.imToken
            UserSession.store?.run {
                try {
                    encode("kImToken", imToken)
                } catch (ex: Exception) {
                    // An empty value here later makes login pass a null LoginInfo.
                    encode("kImToken", "")
                }
            }

            // 缓存实名认证状态
            val realPeopleAuth = userInfo.user.realPeopleAuth
            // These writes sit outside any try, so an exception from them reaches the caller.
            UserSession.store?.encode("kAuthRealPeople", realPeopleAuth)

            val realNameAuth = userInfo.user.realNameAuth
            UserSession.store?.encode("kAuthRealName", realNameAuth)
        }


         @JvmStatic
         fun saveUser(user: User) {
             // With no userInfo in memory the result stays null and the user is dropped, though
             // the auth flags below are still stored.
             UserSession.userInfo = UserSession.userInfo?.let { UserInfo.withUser(it, user) }

             // 缓存实名认证状态
             val realPeopleAuth = user.realPeopleAuth
             UserSession.store?.encode("kAuthRealPeople", realPeopleAuth)

             val realNameAuth = user.realNameAuth
             UserSession.store?.encode("kAuthRealName", realNameAuth)
        }

        @JvmStatic
        fun saveWechatInfo(wechatInfo: UserWechatInfo?) {
            UserSession.wechatInfo = wechatInfo
            // A null info is stored as an empty string, overwriting any earlier JSON.
            val wechat = wechatInfo?.let { JsonUtils.toJson(it) }?:""
            UserSession.store?.encode("kUserWechat", wechat)
        }

        /** 判断当前用户是否已完成初始化（设置个人资料） */
        @JvmStatic
        fun isUserInitialized(): Boolean {
            // A null stage becomes "", so the result is true only when fromName returns
            // INITIALIZED.
            val stage = UserSession.userInfo?.user?.stage?.toString() ?: ""
            return UserStage.fromName(stage) == UserStage.INITIALIZED
        }

        /**
         * 登录完成处理 — 登录 IM，发布登录完成事件.
         */
        @JvmStatic
        fun login(loginMethod: String, newUser: Boolean) {
            if (newUser) {
                // 对于新用户，我们默认展示红包
                UserSession.store?.putBoolean("kShowRedPack", true)
            }
            // The IM account comes from memory, but the token comes from the store.
            val userId = UserSession.userInfo?.user?.imId ?: ""
            val token = try {
                UserSession.store?.decodeString("kImToken") ?: ""
            } catch (ex: Exception) {
                ""
            }

            val callback = LoginCallback()
            // Both must be non-blank; for example, imId "abc" with token "" yields null.
            val loginInfo: LoginInfo? =
                if (userId.isNotBlank() && token.isNotBlank())
                    LoginInfo(userId, token)
                else null
            ErrorLogger.i("login info user_id = ${loginInfo?.account}")
            // NimUIKit.login is called even when loginInfo is null.
            NimUIKit.login(loginInfo, callback)

            // The event is posted straight after IM login starts, without waiting for the
            // callback.
            LiveEventBus.get<Any>("LoginCompletedEvent").post(mapOf(
                "LoginNewUser" to newUser,
                "LoginMethod" to loginMethod,
            ))
        }

        @JvmStatic
        fun logout() {
            // Clears every key in the user store, including "kImToken" and "kShowRedPack".
            UserSession.store?.clearAll()
            // RemoteConfig2's keys are reset to defaults rather than cleared.
            RemoteConfig2.store?.putBoolean("kHiddenLocation",false)
            RemoteConfig2.store?.putBoolean("kUserIsCharge",false)
            RemoteConfig2.store?.putString("kRemoteLocation","")
            NimUIKit.logout()
            // 清空 feed 磁盘缓存
            CacheDiskUtils.getInstance("feed").clear()
            // A new empty JSONObject replaces the hit data.
            HitEventCache.instance.hitData = JSONObject()
            // Posted last, so observers see the caches already cleared.
            LiveEventBus.get<Any>("LogoutEvent").post("")
        }
    }
}
