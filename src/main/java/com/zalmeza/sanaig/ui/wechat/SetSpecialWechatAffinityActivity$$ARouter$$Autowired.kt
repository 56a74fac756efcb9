/*
 * When ARouter injects the activity, copies its userId string extra into the activity's userId
 * field. A missing extra, a null value or no extras at all leaves the field as it was.
 */
package com.zalmeza.sanaig.ui.wechat

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `SetSpecialWechatAffinityActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val target: SetSpecialWechatAffinityActivity = `object` as SetSpecialWechatAffinityActivity
        target.userId = target.getIntent().extras?.getString("userId", target.userId)
            ?: target.userId
    }
}
