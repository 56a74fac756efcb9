package com.zalmeza.sanaig.usecase

import org.json.JSONObject
import util.StorageNode

class HitEventCache {
    var hitData: JSONObject

    init {
        // The node returned here is not kept. hitData always starts as an empty object.
        StorageNode.encryptedNode("hitting")
        hitData = JSONObject()
    }

    companion object {
        /**
         * One shared instance for the whole process.
         */
        val instance = HitEventCache()
    }
}
