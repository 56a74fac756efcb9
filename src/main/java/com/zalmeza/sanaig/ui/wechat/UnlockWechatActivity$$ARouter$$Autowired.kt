package com.zalmeza.sanaig.ui.wechat

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter finds this class by its name to fill the @Autowired fields
class `UnlockWechatActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(
            SerializationService::class.java
        )
        val instance = target as UnlockWechatActivity
        // A missing extra keeps the field's current value, because it is passed as the default.
        instance.userId = if ((instance.intent.extras == null)) instance.userId else instance.intent.extras!!.getString("userId", instance.userId)
        instance.requestSource = if ((instance.intent.extras == null)) instance.requestSource else instance.intent.extras!!.getString("requestSource", instance.requestSource)
        instance.imId = if ((instance.intent.extras == null)) instance.imId else instance.intent.extras!!.getString("imId", instance.imId)
    }
}
