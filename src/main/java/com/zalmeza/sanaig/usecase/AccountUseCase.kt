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
import logger.ErrorLogger
import okhttp3.RequestBody.Companion.asRequestBody
import org.json.JSONObject
import app.session.RemoteConfig2
import app.session.UserSession
import util.CacheFileFilter
import util.DiskCache
import util.JsonUtils
import java.io.File

/**
 * 用户登录、资料管理等核心用例。
 */
class AccountUseCase {

    private val api = FileRepository()
    /** 提交表单 本地更新 */
    fun updateProfile(req: UpdateProfileRequest): Observable<Unit> {
        return api.yiliaoProvider.updateProfile(req)
            .map { resp -> resp as User }
            .doOnSuccess { user -> saveUser(user) }
            .flatMapObservable { Observable.just(Unit) }
    }

    /**
     * 上传文件
     */
    fun uploadFile(file: File, mediaType: String): Observable<UploadResponse> {
        // The body gets no content type of its own; mediaType is passed separately.
        return api.uploadFile(mediaType, file.asRequestBody(null)).toObservable()
    }

    /** 通过手机号获取验证码 */
    fun fetchSmsCode(phoneNumber: String): Observable<Unit> {
        return api.yiliaoProvider.getSmsCode(phoneNumber, null).map { Unit }.toObservable()
    }

    /** 获取好友列表 */
    fun fetchFriendList(): Observable<ContactResponse> {
        return api.yiliaoProvider.getFriendList().map { resp -> resp as ContactResponse }.toObservable()
    }

    /** 获取用户认证信息汇总 */
    fun fetchAuthSummary(): Observable<AuthSummary> {
        return api.yiliaoProvider.getAuthSummary()
            .map { resp -> resp as AuthSummary }
            .doOnSuccess { summary -> ErrorLogger.i("auth summary = $summary") }
            .toObservable()
    }

    /** 获取用户微信信息 */
    fun fetchWechatInfo(): Observable<UserWechatInfo> {
        return api.yiliaoProvider.getWechatInfo()
            .map { resp -> resp as UserWechatInfo }.doOnSuccess { info -> saveWechatInfo(info) }
            .toObservable()
    }

    /** 获取用户信息 */
    fun fetchUserProfile(uid:String): Observable<User> {
        return api.yiliaoProvider.getUserProfile(uid)
            .map { resp -> resp as User }
            .doOnSuccess { user ->
                if (UserSession.userInfo?.user?.uid == uid) {
                    saveUser(user)
                }
            }.toObservable()
    }

    fun setUserLocation(locationId: Boolean, town: HomeTown): Observable<Unit> {
        return api.yiliaoProvider.setUserRoamLocation(locationId, town).map { Unit }.toObservable()
    }

    companion object {

        fun saveUserInfo(userInfo: UserInfo) {
            UserSession.userInfo = userInfo
            val token = userInfo.accessToken
            UserSession.store?.run {
                try {
                    encode("kAccessToken", token)
                } catch (ex: Exception) {
                    // If encoding the token throws, an empty string is stored under the same key
                    // instead.
                    encode("kAccessToken", "")
                }
            }

            val imToken = userInfo.imToken
            UserSession.store?.run {
                try {
                    encode("kImToken", imToken)
                } catch (ex: Exception) {
                    encode("kImToken", "")
                }
            }

            // 缓存实名认证状态
            val realPeopleAuth = userInfo.user.realPeopleAuth
            UserSession.store?.encode("kAuthRealPeople", realPeopleAuth)

            val realNameAuth = userInfo.user.realNameAuth
            UserSession.store?.encode("kAuthRealName", realNameAuth)
        }


         fun saveUser(user: User) {
             // With no session, withUser is never called and userInfo stays null, but the auth
             // flags below are still written.
             UserSession.userInfo = UserSession.userInfo?.withUser(user)

             // 缓存实名认证状态
             val realPeopleAuth = user.realPeopleAuth
             UserSession.store?.encode("kAuthRealPeople", realPeopleAuth)

             val realNameAuth = user.realNameAuth
             UserSession.store?.encode("kAuthRealName", realNameAuth)
        }

        fun saveWechatInfo(wechatInfo: UserWechatInfo?) {
            UserSession.wechatInfo = wechatInfo
            // A null wechatInfo is stored as an empty string, replacing any cached value.
            val wechat = wechatInfo?.let { JsonUtils.toJson(it) }?:""
            UserSession.store?.encode("kUserWechat", wechat)
        }

        /** 判断当前用户是否已完成初始化（设置个人资料） */
        fun isUserInitialized(): Boolean {
            // A missing session, user or stage is passed on as an empty name.
            val stage = UserSession.userInfo?.user?.stage?.toString() ?: ""
            return UserStage.fromName(stage) == UserStage.INITIALIZED
        }

        /**
         * 登录完成处理 — 登录 IM，发布登录完成事件.
         */
        fun login(loginMethod: String, newUser: Boolean) {
            if (newUser) {
                // 对于新用户，我们默认展示红包
                UserSession.store?.putBoolean("kShowRedPack", true)
            }
            val userId = UserSession.userInfo?.user?.imId ?: ""
            // A failed decode counts as having no IM token.
            val token = try {
                UserSession.store?.decodeString("kImToken") ?: ""
            } catch (ex: Exception) {
                ""
            }

            val callback = LoginCallback()
            val loginInfo: LoginInfo? =
                if (userId.isNotBlank() && token.isNotBlank())
                    LoginInfo(userId, token)
                else null
            ErrorLogger.i("login info user_id = ${loginInfo?.account}")
            NimUIKit.login(loginInfo, callback)

            // Posted right after starting the IM login, without waiting for the callback.
            LiveEventBus.get<Any>("LoginCompletedEvent").post(mapOf(
                "LoginNewUser" to newUser,
                "LoginMethod" to loginMethod,
            ))
        }

        fun logout() {
            UserSession.store?.clearAll()
            // Remote config keeps its own store, so these flags are reset by hand after the user
            // store is cleared.
            RemoteConfig2.store?.putBoolean("kHiddenLocation",false)
            RemoteConfig2.store?.putBoolean("kUserIsCharge",false)
            RemoteConfig2.store?.putString("kRemoteLocation","")
            NimUIKit.logout()
            // 清空 feed 磁盘缓存
            val manager = DiskCache.getInstance("feed").cacheManager
            if (manager != null) {
                val files = manager.cacheDir.listFiles(CacheFileFilter())
                // listFiles returns null when the directory is missing or cannot be read, so
                // nothing is deleted then.
                if (files != null && files.isNotEmpty()) {
                    var allDeleted = true
                    for (file in files) {
                        if (!file.delete()) {
                            allDeleted = false
                        } else {
                            manager.cacheSize.addAndGet(-file.length())
                            manager.cacheCount.addAndGet(-1)
                            manager.lastUsageDates.remove(file)
                        }
                    }
                    // Counters are zeroed only when every file was removed; if any delete fails,
                    // the per-file adjustments above are kept instead.
                    if (allDeleted) {
                        manager.lastUsageDates.clear()
                        manager.cacheSize.set(0L)
                        manager.cacheCount.set(0)
                    }
                }
            }
            HitEventCache().hitData = JSONObject()
            LiveEventBus.get<Any>("LogoutEvent").post("")
        }
    }
}
