/*
 * Casts each emitted value by kind and passes it to the matching AccountUseCase save method; the
 * stream must emit the type its kind expects, or the cast throws ClassCastException.
 */
package com.zalmeza.sanaig.usecase

import com.zalmeza.sanaig.library.model.User
import com.zalmeza.sanaig.library.model.UserInfo
import com.zalmeza.sanaig.library.model.UserWechatInfo
import io.reactivex.rxjava3.functions.Consumer

/**
 * 按 [kind] 分发的订阅回调：0 保存 [User]，1 保存 [UserInfo]，
 * 其余保存 [UserWechatInfo]。
 */
internal class UserEventConsumer(
    private val owner: AccountUseCase,
    private val kind: Int,
) : Consumer<Any> {
    override fun accept(value: Any) {
        when (kind) {
            0 -> AccountUseCase.saveUser(value as User)
            1 -> AccountUseCase.saveUserInfo(value as UserInfo)
            else -> AccountUseCase.saveWechatInfo(value as UserWechatInfo)
        }
    }
}
