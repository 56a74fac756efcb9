/*
 * ARouter injector that copies the "userId" and "imId" string extras into a
 * StopSingleCertActivity. A field keeps its current value when the extras bundle is null or the
 * key is absent.
 */
package com.zalmeza.sanaig.ui.wechat

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `StopSingleCertActivity$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        ARouter.getInstance()
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java) as SerializationService?
        val substitute = target as StopSingleCertActivity
        substitute.userId = substitute.intent.extras?.getString("userId", substitute.userId) ?: substitute.userId
        substitute.imId = substitute.intent.extras?.getString("imId", substitute.imId) ?: substitute.imId
    }
}
