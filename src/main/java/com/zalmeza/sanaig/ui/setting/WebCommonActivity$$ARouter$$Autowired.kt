package com.zalmeza.sanaig.ui.setting

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter finds this class by its name to fill the @Autowired fields
class `WebCommonActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(
            SerializationService::class.java
        )
        val instance = target as WebCommonActivity
        // A missing extra keeps the field's current value, because it is passed as the default.
        instance.url = if ((instance.intent.extras == null)) instance.url else instance.intent.extras!!.getString("url", instance.url)
        instance.title = if ((instance.intent.extras == null)) instance.title else instance.intent.extras!!.getString("title", instance.title)
    }
}
