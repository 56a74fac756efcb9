package com.zalmeza.sanaig.ui.main.profile.presentation

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter finds this class by its name to fill the @Autowired fields
class `ProfileActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(
            SerializationService::class.java
        )
        val instance = target as ProfileActivity
        // A missing extra keeps the field's current value, because it is passed as the default.
        instance.userId = if ((instance.intent.extras == null)) instance.userId else instance.intent.extras!!.getString("userId", instance.userId)
    }
}
