/*
 * Fills AVPopupActivity.user from the intent's "user" Parcelable extra when ARouter injects that
 * activity.
 */
package com.zalmeza.sanaig.ui.av

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter as ARouterProvider

class `AVPopupActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        ARouterProvider.getInstance()
        serializationService = ARouterProvider.getInstance().navigation(SerializationService::class.java) as SerializationService?
        val substitute = target as AVPopupActivity
        // Unlike the string fields, user is overwritten on every injection and becomes null when
        // the intent lacks the extra.
        substitute.user = substitute.intent.getParcelableExtra("user")
    }
}
