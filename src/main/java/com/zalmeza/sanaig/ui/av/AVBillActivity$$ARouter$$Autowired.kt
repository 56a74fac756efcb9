/*
 * Fills AVBillActivity.roomId from the intent's "roomId" extra when ARouter injects that activity.
 */
package com.zalmeza.sanaig.ui.av

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter as ARouterProvider

class `AVBillActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        ARouterProvider.getInstance()
        serializationService = ARouterProvider.getInstance().navigation(SerializationService::class.java) as SerializationService?
        val substitute = target as AVBillActivity
        // If the intent has no extras or no "roomId" key, roomId keeps its current value, so a new
        // intent without one reloads the previous room.
        substitute.roomId = if (substitute.intent.extras == null) substitute.roomId
        else substitute.intent.extras!!.getString("roomId", substitute.roomId)
    }
}
