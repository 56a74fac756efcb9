/*
 * Copies the "action" extra from the activity's current intent into TaskActionActivity.action when
 * ARouter injects it.
 */
package com.zalmeza.sanaig.ui.main.task

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `TaskActionActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        ARouter.getInstance()
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java) as SerializationService?
        val substitute = target as TaskActionActivity
        // With no extras, or no string under "action", the field keeps its present value because
        // getString falls back to it.
        substitute.action = if (substitute.intent.extras == null)  substitute.action else substitute.intent.extras!!.getString("action", substitute.action)
    }
}
