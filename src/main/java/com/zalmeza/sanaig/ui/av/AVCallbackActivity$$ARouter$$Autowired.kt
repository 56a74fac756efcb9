/*
 * Fills AVCallbackActivity.imId from the intent's "imId" extra when ARouter injects that activity.
 */
package com.zalmeza.sanaig.ui.av

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter as ARouterProvider

class `AVCallbackActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        ARouterProvider.getInstance()
        serializationService = ARouterProvider.getInstance().navigation(SerializationService::class.java) as SerializationService?
        val substitute = target as AVCallbackActivity
        // Without extras or without the key, imId keeps its current value. The target must be an
        // AVCallbackActivity, or the cast throws.
        substitute.imId = if (substitute.intent.extras == null) substitute.imId
        else substitute.intent.extras!!.getString("imId", substitute.imId)
    }
}
