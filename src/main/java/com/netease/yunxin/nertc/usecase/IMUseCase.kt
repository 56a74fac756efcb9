/*
 * Wraps backend calls for calls, gifts, coins, user profiles and online visibility into RxJava
 * Observables, each built from the repository's api or fetch method. The AV and regular gift lists
 * are kept in a disk cache as JSON text plus a timestamp string. getAVGiftList and getGiftList
 * read that pair and reuse it while it is fresh. Otherwise they call the private server fetchers,
 * which rewrite the pair after each emitted result. setOnlineStatus removes the online keys from
 * the same cache once a value is emitted.
 */
package com.netease.yunxin.nertc.usecase

import com.netease.nimlib.sdk.avsignalling.constant.ChannelType
import com.zalmeza.sanaig.library.model.AffinityInfo
import com.zalmeza.sanaig.library.model.CoinSummary
import com.zalmeza.sanaig.library.model.G2Bill
import com.zalmeza.sanaig.library.model.G2Duration
import com.zalmeza.sanaig.library.model.G2Token
import com.zalmeza.sanaig.library.model.G2Type
import com.zalmeza.sanaig.library.model.Gift
import com.zalmeza.sanaig.library.model.OnlineStatus
import com.zalmeza.sanaig.library.model.User
import com.zalmeza.sanaig.library.network.model.request.JoinG2RoomRequest
import com.zalmeza.sanaig.library.network.model.request.QuitG2RoomRequest
import com.zalmeza.sanaig.library.network.model.request.ReportG2StatusRequest
import com.zalmeza.sanaig.library.network.model.request.SendG2GiftRequest
import java.text.ParseException
import kotlin.math.abs
import kotlin.Unit as ApiResponse
import app.api.FileRepository
import io.reactivex.rxjava3.core.Observable as AlipayAuthObservable
import io.reactivex.rxjava3.schedulers.Schedulers
import com.blankj.utilcode.util.CacheDiskUtils as CacheStore
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.GsonUtils as Function2

class IMUseCase {
    /**
     * Every request method below goes through this one repository instance, either through its api
     * or through fetchUser.
     */
    private val yiliaoProvider = FileRepository()

    /**
     * One CacheDiskUtils store named "im" holds the gift and online keys. Each data key has a
     * paired time key whose value comes from TimeUtils.getNowString.
     */
    private val cache = CacheStore.getInstance("im")
    private val giftCacheKey = "kGift"
    private val giftCacheTimeKey = "kGiftTime"

    private val avGiftCacheKey = "kAVGift"
    private val avGiftCacheTimeKey = "kAVGiftTime"

    private val onlineCacheKey = "kOnline"
    private val onlineCacheTimeKey = "kOnlineTime"

    //缓存5分钟
    private val cacheTime = 5

    /**
     * Calls toggleFavorite and passes its result through unchanged, converted to an Observable of
     * Unit.
     */
    fun addFavUser(userId: String): AlipayAuthObservable<ApiResponse> =
        yiliaoProvider.api.toggleFavorite(userId)
            .map { apiRespons -> return@map apiRespons }
            .toObservable()

    /**
     * Serves the AV gift list from cache when it was stored less than cacheTime minutes ago;
     * otherwise it fetches from the server.
     */
    fun getAVGiftList(): AlipayAuthObservable<List<Gift>> {
        //需要缓存
        val timeStr = cache.getString(avGiftCacheTimeKey)
        val dataStr = cache.getString(avGiftCacheKey)

        // A missing or blank timestamp or payload skips the freshness check and goes straight to
        // the server fetch.
        if (!timeStr.isNullOrBlank() && !dataStr.isNullOrBlank()) {
            val current = TimeUtils.getNowString()
            val formatter = TimeUtils.getSafeDateFormat("yyyy-MM-dd HH:mm:ss")
            // If parsing fails, -1 stays as a sentinel. Against a real current time in epoch
            // millis, that gives a huge minute gap, so the cache is treated as stale.
            var timeStart = -1L
            try {
                timeStart = formatter.parse(timeStr).time
            } catch (e: ParseException) {
                e.printStackTrace()
            }
            var timeCurrent = -1L
            try {
                timeCurrent = formatter.parse(current).time
            } catch (e: ParseException) {
                e.printStackTrace()
            }

            // Integer division truncates to whole minutes, and abs also accepts a stored time in
            // the future. For example, stored 10:00:00 and now 10:04:59 gives 299000 / 60000 = 4,
            // which is fresh. Now 10:05:00 gives 5, which is not below 5, so the list is
            // refetched.
            val min = abs((timeStart - timeCurrent) / (60 * 1000))
            if (min < cacheTime) {
                //说明最近5分钟拉取过

                try {
                    val type = Function2.getListType(Gift::class.java)
                    val cacheGifts = Function2.fromJson<List<Gift>>(dataStr, type)
                    // A null parse result does not return here. Control falls through to the
                    // server fetch after the if blocks.
                    if (cacheGifts != null) return AlipayAuthObservable.just(cacheGifts)
                } catch (t: Throwable) {
                    // Malformed cached JSON or any other error while decoding falls back to a
                    // server fetch instead of surfacing the error.
                    return getServerAVGiftList()
                }
            }
        }
        return getServerAVGiftList()
    }

    fun getCoinSummary(): AlipayAuthObservable<CoinSummary> {
        return yiliaoProvider.api.getGoldSummary()
            .map { apiRespons -> return@map apiRespons }
    }

    fun getG2Bill(roomId: String): AlipayAuthObservable<G2Bill> {
        return yiliaoProvider.api.getG2Bill(roomId)
            .map { apiRespons -> return@map apiRespons }
    }

    /**
     * Converts the signalling channel type to G2Type before asking for the duration.
     */
    fun getG2Duration(channelType: ChannelType): AlipayAuthObservable<G2Duration> {
        // AUDIO maps to AUDIO. VIDEO and every other channel type map to VIDEO.
        val type = when (channelType) {
            ChannelType.AUDIO -> G2Type.AUDIO
            ChannelType.VIDEO -> G2Type.VIDEO
            else -> G2Type.VIDEO
        }
        return yiliaoProvider.api.getG2Duration(type)
            .map { apiRespons -> return@map apiRespons }
    }


    fun getG2Token(userId: Long): AlipayAuthObservable<G2Token> =
        yiliaoProvider.api.getG2Token(userId)
            .map { apiRespons -> return@map apiRespons }

    /**
     * Same freshness rules and worked numbers as getAVGiftList, but uses the regular gift keys and
     * getServerGiftList.
     */
    fun getGiftList(): AlipayAuthObservable<List<Gift>> {
        //需要缓存
        val timeStr = cache.getString(giftCacheTimeKey)
        val dataStr = cache.getString(giftCacheKey)

        if (!timeStr.isNullOrBlank() && !dataStr.isNullOrBlank()) {
            val current = TimeUtils.getNowString()
            val formatter = TimeUtils.getSafeDateFormat("yyyy-MM-dd HH:mm:ss")
            var timeStart = -1L
            try {
                timeStart = formatter.parse(timeStr).time
            } catch (e: ParseException) {
                e.printStackTrace()
            }
            var timeCurrent = -1L
            try {
                timeCurrent = formatter.parse(current).time
            } catch (e: ParseException) {
                e.printStackTrace()
            }

            val min = abs((timeStart - timeCurrent) / (60 * 1000))
            if (min < cacheTime) {
                //说明最近5分钟拉取过
                try {
                    val type = Function2.getListType(Gift::class.java)
                    val cacheGifts = Function2.fromJson<List<Gift>>(dataStr, type)
                    if (cacheGifts != null) return AlipayAuthObservable.just(cacheGifts)
                } catch (t: Throwable) {
                    return getServerGiftList()
                }
            }
        }
        return getServerGiftList()
    }

    /**
     * Goes straight to the server on each call. The online cache keys are not read here.
     */
    fun getOnlineStatus(userId: String): AlipayAuthObservable<OnlineStatus> {
        //暂不走缓存
        return getServerOnlineStatus(userId)
    }

    /**
     * Uses the repository's fetchUser rather than its api, converted to an Observable of
     * AffinityInfo.
     */
    fun getUserAffinity(userId: String): AlipayAuthObservable<AffinityInfo> {
        return yiliaoProvider.fetchUser(userId).toObservable()
    }

    fun getUserInfo(userId: String): AlipayAuthObservable<User> {
        return yiliaoProvider.api.getUserProfile(userId)
            .map { apiRespons -> return@map apiRespons }
            .toObservable()
    }

    /**
     * Builds a JoinG2RoomRequest from the article id, the mapped G2Type, the comment id and the
     * returnCall flag.
     */
    fun joinG2Room(
        roomId: String,
        channelType: ChannelType,
        articleId: Long,
        commentId: Long,
        returnCall: Boolean
    ): AlipayAuthObservable<ApiResponse> {
        // Uses the same channel-to-G2Type mapping as getG2Duration, with VIDEO as the fallback.
        val requestType = when (channelType) {
            ChannelType.AUDIO -> G2Type.AUDIO
            ChannelType.VIDEO -> G2Type.VIDEO
            else -> G2Type.VIDEO
        }
        return yiliaoProvider.api.joinG2Room(
            roomId,
            JoinG2RoomRequest(articleId, requestType, commentId, returnCall)
        ).map { apiRespons -> return@map apiRespons }
    }

    fun quitG2Room(roomId: String, articleId: Long): AlipayAuthObservable<ApiResponse> {
        return yiliaoProvider.api.quitG2Room(roomId, QuitG2RoomRequest(articleId))
            .map { apiRespons -> return@map apiRespons }
    }

    fun reportG2Status(roomId: String, articleId: Long): AlipayAuthObservable<ApiResponse> {
        return yiliaoProvider.api.reportG2Status(roomId, ReportG2StatusRequest(articleId))
            .map { apiRespons -> return@map apiRespons }
    }

    fun reportUser(userId: String): AlipayAuthObservable<ApiResponse> {
        return yiliaoProvider.api.reportUser(userId)
            .map { apiRespons -> return@map apiRespons }
            .toObservable()
    }

    /**
     * Sends the gift for the given account in the room and emits a G2Duration from the response.
     */
    fun sendG2Gift(
        roomId: String,
        giftId: String,
        accountId: String
    ): AlipayAuthObservable<G2Duration> {
        return yiliaoProvider.api.sendG2Gift(
            roomId,
            SendG2GiftRequest(giftId, accountId)
        ).map { apiRespons -> return@map apiRespons }
    }

    fun sendMatchMakerMessage(): AlipayAuthObservable<ApiResponse> {
        return yiliaoProvider.api.getMatchmakerMessage()
            .map { apiRespons -> return@map apiRespons }
    }

    /**
     * Subscribes on the IO scheduler and converts the api result to an Observable.
     */
    fun setOnlineStatus(userId: String, online: Boolean): AlipayAuthObservable<ApiResponse> {
        return yiliaoProvider.api.setOnlineVisible(userId, online)
            .map { apiRespons -> return@map apiRespons }
            .toObservable()
            .subscribeOn(Schedulers.io())
            .doAfterNext { //不管成功与否，清空缓存
                // Runs in doAfterNext, after each emitted value reaches downstream. Both online
                // keys are removed together, so neither is left without its partner.
                cache.remove(onlineCacheKey)
                cache.remove(onlineCacheTimeKey)
            }
    }

    /**
     * Requests gifts with true for the AV list. The result is emitted first and then written to
     * cache, so the stored timestamp marks when the write happened.
     */
    private fun getServerAVGiftList(): AlipayAuthObservable<List<Gift>> {
        return yiliaoProvider.api.getGifts(true)
            .map { apiRespons -> return@map apiRespons }
            .subscribeOn(Schedulers.io())
            .doAfterNext { result ->
                //存入缓存
                val dataStr = Function2.toJson(result)
                // The JSON payload is written before its timestamp. A reader that sees a timestamp
                // therefore also finds matching data under the AV key.
                cache.put(avGiftCacheKey, dataStr)
                cache.put(avGiftCacheTimeKey, TimeUtils.getNowString())
            }
    }

    private fun getServerGiftList(): AlipayAuthObservable<List<Gift>> {
        // Passing false to getGifts selects the regular list. Caching works as in the AV fetcher,
        // but under the regular gift keys.
        return yiliaoProvider.api.getGifts(false)
            .map { apiRespons -> return@map apiRespons }
            .subscribeOn(Schedulers.io())
            .doAfterNext { result ->
                //存入缓存
                val dataStr = Function2.toJson(result)
                cache.put(giftCacheKey, dataStr)
                cache.put(giftCacheTimeKey, TimeUtils.getNowString())
            }
    }

    /**
     * Fetches online visibility for the user and converts it to an Observable. Nothing here writes
     * the online cache keys.
     */
    private fun getServerOnlineStatus(userId: String): AlipayAuthObservable<OnlineStatus> {
        return yiliaoProvider.api.getOnlineVisible(userId)
            .map { apiRespons -> return@map apiRespons }
            .toObservable()
    }
}
