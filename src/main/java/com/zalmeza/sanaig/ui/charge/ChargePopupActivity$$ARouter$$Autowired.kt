/*
 * Fills ChargePopupActivity's imId, chargeSource and chargeTitle from the intent's string extras
 * when ARouter injects it. The activity injects again in onNewIntent after setIntent, so the
 * fields follow the newest intent.
 */
package com.zalmeza.sanaig.ui.charge

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter finds this class by its name to fill the @Autowired fields
class `ChargePopupActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(
            SerializationService::class.java
        )
        val instance = target as ChargePopupActivity
        // When there are no extras, or the key is missing or null, each field keeps its current
        // value.
        instance.imId = if ((instance.intent.extras == null)) instance.imId else instance.intent.extras!!.getString("imId", instance.imId)
        instance.chargeSource = if ((instance.intent.extras == null)) instance.chargeSource else instance.intent.extras!!.getString("chargeSource", instance.chargeSource)
        instance.chargeTitle = if ((instance.intent.extras == null)) instance.chargeTitle else instance.intent.extras!!.getString("chargeTitle", instance.chargeTitle)
    }
}
