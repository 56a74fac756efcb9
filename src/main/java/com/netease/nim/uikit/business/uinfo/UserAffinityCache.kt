/*
 * Keeps an in-memory map from user id to affinity score string, filled in the background from
 * pages of up to 100 ids, and capped at 500 ids per build. buildCache stores the id list and
 * starts syncOnline unless a build is running or already complete. Each page is requested on the
 * io scheduler, and a shared counter clears the building flag once every page has finished. A page
 * that fails simply adds nothing. getServerAffinity fetches a single user and writes the result
 * into the same map.
 */
package com.netease.nim.uikit.business.uinfo

import android.annotation.SuppressLint
import android.text.TextUtils

import app.api.FileRepository

import com.zalmeza.sanaig.library.model.AffinityInfo

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

import logging.ErrorLogger

import io.reactivex.rxjava3.core.Observable as AlipayAuthObservable

import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * 用户亲密值缓存
 */
class UserAffinityCache {
    companion object {
        val instance: UserAffinityCache = UserAffinityCache()
    }

    private var isBuildingCache = false;
    private var buildCacheCompleted = false

    private val userAffinityMap: ConcurrentHashMap<String, String> = ConcurrentHashMap()

    private var requestUids: List<String>? = null

    private val pageSize = 100

    private val maxPage = 5

    private val yiliaoProvider = FileRepository()

    /**
     * 构建缓存
     */
    fun buildCache(userIds : List<String>) {
        // Caps the list at pageSize * maxPage. For example, 730 ids become the first 500. subList
        // is a view backed by the caller's list.
        requestUids = if (userIds.size > pageSize * maxPage) {
            userIds.subList(0, pageSize * maxPage)
        } else {
            userIds
        }
        // requestUids is replaced even when returning here, but an in-flight build keeps its own
        // captured copy, so the new list is not requested until another build starts.
        if (isBuildingCache) {
            return
        }
        if (buildCacheCompleted) {
            return
        }
        syncOnline()
    }

    /**
     * 清除
     */
    fun clearAll() {
        // Only drops the id list. Cached scores and buildCacheCompleted are kept, so a later
        // buildCache still returns early once a build has completed.
        requestUids = null
    }

    /**
     * 是否包含亲密值
     */
    fun containAffinity(userId: String): Boolean {
        return userAffinityMap.containsKey(userId)
    }

    /**
     * 获取用户亲密值
     */
    fun getAffinity(userId: String): String {
        // Users with no cached score read as "0", so use containAffinity to tell "unknown" from a
        // real zero.
        return userAffinityMap[userId] ?: "0"
    }


    fun getServerAffinity(userId: String): AlipayAuthObservable<AffinityInfo> {
        return  yiliaoProvider.fetchUser(userId)
            .toObservable()
            .doAfterNext {
                cacheServerAffinity(userId, it)
            }
    }

    @SuppressLint("CheckResult")
    private fun syncOnline() {
        if (requestUids == null) {
            return
        }
        val requestUids = requestUids!!
        // Counts pages that have at least one id. For 250 ids, pages 0, 1 and 2 qualify, so
        // pending is 3. For an empty list, pending is 0, the flag stays false and no request is
        // made.
        val pending = AtomicInteger((0 until maxPage).count { page -> page * pageSize < requestUids.size })
        isBuildingCache = pending.get() > 0
        (0 until maxPage).toList().forEach { page ->
            if (page * pageSize < requestUids.size) {
                AlipayAuthObservable.just(
                    TextUtils.join(",", requestUids.subList(page * pageSize, Math.min((page + 1) * pageSize, requestUids.size)))
                )
                    .subscribeOn(Schedulers.io())
                    .flatMap {
                        yiliaoProvider.api.getAffinityRelationships(it)
                            .toObservable()
                            // 请求失败时忽略该页
                            .onErrorResumeNext { AlipayAuthObservable.empty() }
                    }
                    .subscribe(
                        {
                            storeAffinities(requestUids, it)
                        },
                        {
                            ErrorLogger.log(it)
                            // Each page ends in exactly one of error or complete, so decrementing
                            // in both paths brings pending to 0 only after the last page finishes.
                            if (pending.decrementAndGet() == 0) isBuildingCache = false
                        },
                        {
                            // A failed page reaches this path through the empty fallback, so it
                            // still counts down.
                            if (pending.decrementAndGet() == 0) isBuildingCache = false
                        }
                    )
            }
        }

    }


    /**
     * 缓存亲密度
     */
    private fun cacheServerAffinity(userId:String, affinity: AffinityInfo){
        userAffinityMap[userId] = affinity.score
    }


    /**
     * Completion compares counts, not membership. The map size also includes users cached by
     * getServerAffinity or by earlier lists. With 3 requested ids and 3 stored scores, the build
     * is marked complete.
     */
    private fun storeAffinities(userIds: List<String>, infos : List<AffinityInfo>) {
        infos.forEach {
            userAffinityMap[it.userId] = it.score
        }
        if (userAffinityMap.size == userIds.size) {
            buildCacheCompleted = true
        }
    }

}
