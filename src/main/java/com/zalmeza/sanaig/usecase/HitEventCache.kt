/*
 * Singleton starting with an empty JSON hit object; init also fetches the "hitting" disk cache.
 */
package com.zalmeza.sanaig.usecase

import org.json.JSONObject
import com.blankj.utilcode.util.CacheDiskUtils

class HitEventCache {
    var hitData: JSONObject

    init {
        CacheDiskUtils.getInstance("hitting")
        hitData = JSONObject()
    }

    companion object {
        val instance = HitEventCache()
    }
}
