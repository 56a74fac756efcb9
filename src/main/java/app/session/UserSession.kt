/*
 * Holds the signed-in user's state in the "sanaig" MMKV store: profile and WeChat info as JSON
 * with in-memory caches, auth flags, token, preferences, and a JSON map of user ids with paid
 * stop-single certificates. Profile changes go through a BehaviorSubject, so a subscriber to user
 * gets the latest User on subscribing; a non-null set of userInfo and each reload from disk emit.
 * Reads recover from missing or corrupt data by returning null, empty strings or false rather than
 * throwing.
 */
package app.session

import com.alibaba.fastjson.JSON
import com.tencent.mmkv.MMKV
import com.zalmeza.sanaig.library.model.Gender
import com.zalmeza.sanaig.library.model.SLocation
import com.zalmeza.sanaig.library.model.User
import com.zalmeza.sanaig.library.model.UserInfo
import com.zalmeza.sanaig.library.model.UserWechatInfo
import io.reactivex.rxjava3.subjects.BehaviorSubject
import com.blankj.utilcode.util.GsonUtils as Function2
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Flowable
import logging.ErrorLogger

object UserSession {
    val store: MMKV? = MMKV.mmkvWithID("sanaig")

    var sessionFlag: Boolean = false
    private var wechatCache: UserWechatInfo? = null
    private var userInfoCache: UserInfo? = null
    var location: SLocation? = null
    private val userSubject: BehaviorSubject<User> = BehaviorSubject.create()
    /**
     * LATEST backpressure keeps only the newest User when a subscriber falls behind.
     */
    val user: Flowable<User> = userSubject.toFlowable(BackpressureStrategy.LATEST)

    /**
     * Setting null clears the cache and stores an empty string, so the key still exists and later
     * reads return null.
     */
    var userInfo: UserInfo?
        get() = loadUserInfo()
        set(userInfo) {
        this.userInfoCache = userInfo
        if (userInfo != null) {
            this.userSubject.onNext(userInfo.user)
        }
        store?.encode("kUserInfo", if (userInfo != null) Function2.toJson(userInfo) else "")
    }

    /**
     * The cache is used only while the key exists in the store; otherwise the JSON is decoded
     * again and the loaded user is pushed to userSubject.
     */
    private fun loadUserInfo(): UserInfo? {
        val cacheContains = store?.containsKey("kUserInfo") ?: false
        if (userInfoCache != null && cacheContains) {
            return userInfoCache
        }
        try {
            val string = store?.decodeString("kUserInfo") ?: ""
            if (string.isEmpty()) {
                return null
            }
            userInfoCache = Function2.fromJson(string, UserInfo::class.java)
            userSubject.onNext(userInfoCache!!.user)
            return userInfoCache
        } catch (e: Exception) {
            ErrorLogger.AppLogger.error(e)
        }
        return userInfoCache
    }

    /**
     * userId and accountId are empty strings, and gender is MALE, when no profile is stored.
     */
    val userId: String get() = userInfo?.user?.id ?: ""

    val accountId: String get() = userInfo?.user?.accountId ?: ""

    val gender: Gender get() = userInfo?.user?.gender ?: Gender.MALE

    fun isRealNameAuthed(): Boolean = store?.decodeBool("kAuthRealName") ?: false

    fun isRealPeopleAuthed(): Boolean = store?.decodeBool("kAuthRealPeople") ?: false

    /**
     * True only for a FEMALE user without real-people authentication; authenticated users and
     * other genders never need it.
     */
    fun shouldRequireVerification(): Boolean {
        if (!isRealPeopleAuthed()) {
            return gender == Gender.FEMALE
        }
        return false
    }

    /** Written by the account use case; stored as JSON under kUserWechat. */
    var wechatInfo: UserWechatInfo?
        get() = userWechat
        set(value) {
            wechatCache = value
            store?.encode("kUserWechat", if (value != null) Function2.toJson(value) else "")
        }

    /**
     * Same cache rule as loadUserInfo, but a blank string, not just an empty one, counts as
     * absent, and nothing is emitted.
     */
    val userWechat: UserWechatInfo? get() {
        val cacheContains = store?.containsKey("kUserWechat") ?: false
        if (wechatCache != null && cacheContains) {
            return wechatCache
        }
        try {
            val stringValue = store?.decodeString("kUserWechat") ?: ""
            if (stringValue.isBlank()) {
                return null
            }
            wechatCache = Function2.fromJson(stringValue, UserWechatInfo::class.java)
            return wechatCache
        } catch (e: Exception) {
            ErrorLogger.AppLogger.error(e)
        }
        return wechatCache
    }

    val accessToken: String get() {
        try {
            return store?.decodeString("kAccessToken") ?: ""
        } catch (e: Exception) {
            return ""
        }
    }

    fun isNotificationEnabled(): Boolean = store?.getBoolean("kNotification", true) ?: true

    fun setCity(value: String) {
        store?.putString("kCity", value)
    }

    fun isYouthModeOpen(): Boolean = store?.getBoolean("kYouthModeOpen", false) ?: false

    /**
     * kPaidStopSingleCert holds a JSON object mapping user ids to the time they were added; a
     * parse failure or a non-object value gives false.
     */
    fun hasPaidStopSingleCert(userId: String): Boolean {
        try {
            val json = store?.getString("kPaidStopSingleCert", "") ?: ""
            if (json.isNotBlank()) {
                val obj = JSON.parse(json)
                if (obj is MutableMap<*, *>) {
                    return obj.containsKey(userId)
                }
            }
        } catch (ignored: Throwable) {
        }
        return false
    }

    /**
     * Rebuilds the map keeping only entries with String keys and Long values, sets userId to the
     * current epoch milliseconds, replacing any earlier time, and writes it back; a thrown error
     * skips the write.
     */
    fun addPaidStopSingleCert(userId: String) {
        try {
            val json = store?.getString("kPaidStopSingleCert", "") ?: ""
            val map = mutableMapOf<String, Long>()
            if (json.isNotBlank()) {
                val obj = JSON.parse(json)
                if (obj is MutableMap<*, *>) {
                    obj.forEach {
                        if (it.key is String && it.value is Long) {
                            map[it.key as String] = it.value as Long
                        }
                    }
                }
            }
            map[userId] = System.currentTimeMillis()
            store?.putString("kPaidStopSingleCert", JSON.toJSONString(map))
        } catch (ignored: Throwable) {
        }
    }

    /**
     * Filters the stored map as addPaidStopSingleCert does before removing user; a null or unknown
     * id removes nothing, but the filtered map is still written back.
     */
    fun removePaidStopSingleCert(user: String?) {
        try {
            val json = store?.getString("kPaidStopSingleCert", "") ?: ""
            val map = mutableMapOf<String, Long>()
            if (json.isNotBlank()) {
                val obj = JSON.parse(json)
                if (obj is MutableMap<*, *>) {
                    obj.forEach {
                        if (it.key is String && it.value is Long) {
                            map[it.key as String] = it.value as Long
                        }
                    }
                }
            }
            map.remove(user)
            store?.putString("kPaidStopSingleCert", JSON.toJSONString(map))
        } catch (ignored: Throwable) {
        }
    }

}
