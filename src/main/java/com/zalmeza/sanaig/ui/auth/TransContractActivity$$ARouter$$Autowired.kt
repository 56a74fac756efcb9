package com.zalmeza.sanaig.ui.auth

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter finds this class by its name to fill the @Autowired fields
class `TransContractActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(
            SerializationService::class.java
        )
        val instance = target as TransContractActivity
        // A missing extra keeps the field's current value, because it is passed as the default.
        instance.isSigned = instance.intent.getBooleanExtra("isSigned", instance.isSigned)
    }
}
