/*
 * Caches whether each user is online and notifies the UI kit's online-state observers whenever a
 * page of results arrives. Only the first buildCache after construction or clearAll triggers a
 * request; later calls just replace the id list, which is capped at 500. syncOnline requests the
 * current list in pages of 100 and runs at most once per 60 seconds. Pages are merged into a
 * concurrent map, and a failed page leaves earlier states in place.
 */
package com.netease.nim.uikit.business.uinfo

import android.annotation.SuppressLint
import android.text.TextUtils

import app.api.FileRepository

import com.netease.nim.uikit.api.NimUIKit

import com.blankj.utilcode.util.TimeUtils

import java.util.Date
import java.util.concurrent.ConcurrentHashMap

import kotlin.math.abs

import logging.ErrorLogger

import io.reactivex.rxjava3.core.Observable as AlipayAuthObservable

/**
 * 用户在线状态缓存，采用Observer观察者模式实现通知
 */
class UserOnlineCache {
    companion object {
        val instance: UserOnlineCache = UserOnlineCache()
    }

    private val pageSize = 100

    private val maxPage = 5

    private var lastRequestTime: Date? = null

    private val intervalSecond = 60

    private var requestUids: List<String>? = null

    private val yiliaoProvider = FileRepository()

    private val userOnlineMap: ConcurrentHashMap<String, Boolean> = ConcurrentHashMap()

    /**
     * 构建缓存
     */
    fun buildCache(userIds : List<String>) {
        // requestUids is null only before the first build or after clearAll, so only those cases
        // start a sync immediately.
        val isFirst = requestUids == null
        requestUids = if (userIds.size > pageSize * maxPage) {
            userIds.subList(0, pageSize * maxPage)
        } else {
            userIds
        }
        if (isFirst) {
            syncOnline()
        }
    }

    /**
     * 清除
     */
    fun clearAll() {
        requestUids = null
        lastRequestTime = null
    }

    /**
     * 是否在线
     */
    fun isOnline(userId: String): Boolean {
        // Users never reported by the server read as offline.
        return userOnlineMap[userId] ?: false
    }


    @SuppressLint("CheckResult")
    fun syncOnline() {
        if (requestUids == null) {
            return
        }
        // The time span is taken in seconds, and abs ignores its sign. A request 45 seconds ago
        // skips this call; one 61 seconds ago proceeds. The timestamp is set before any request is
        // sent, so failed pages still count toward the interval.
        if (lastRequestTime != null &&  abs(TimeUtils.getTimeSpanByNow(lastRequestTime!!, 1000)) < intervalSecond){
            return
        }else{
            lastRequestTime = Date()
        }
        val requestUids = requestUids!!
        (0 until maxPage).toList().forEach { page ->
            if (page * pageSize < requestUids.size) {
                // Ids are joined with commas. Page 1 of 250 ids covers indexes 100 to 199.
                AlipayAuthObservable.just(TextUtils.join(",", requestUids.subList(page * pageSize, Math.min((page + 1) * pageSize, requestUids.size))))
                    .flatMap {
                        yiliaoProvider.api.getOnlineStatus(it)
                            .toObservable()
                            // 请求失败时忽略该页
                            .onErrorResumeNext { AlipayAuthObservable.empty() }
                    }
                    .subscribe(
                        {
                            storeOnlineStates(it)
                        },
                        {
                            ErrorLogger.log(it)
                        }
                    )
            }
        }

    }

    private fun storeOnlineStates(map: Map<String, Boolean>) {
        for ((userId, onlineState) in map) {
            userOnlineMap[userId] = onlineState
        }
        // Fires once per page with that page's user ids, even when no stored state changed.
        NimUIKit.getOnlineStateChangeObservable().notifyOnlineStateChange(map.keys)
    }

}
