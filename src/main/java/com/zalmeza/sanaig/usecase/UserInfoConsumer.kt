/*
 * Routes each emitted value to an AccountUseCase save method after casting it for its kind; a
 * value of the wrong type throws ClassCastException inside accept.
 */
package com.zalmeza.sanaig.usecase

import com.zalmeza.sanaig.library.model.User
import com.zalmeza.sanaig.library.model.UserInfo
import io.reactivex.rxjava3.functions.Consumer

/**
 * 按 [kind] 分发的订阅回调：0 保存 [User]，其余保存 [UserInfo]。
 */
internal class UserInfoConsumer(
    private val owner: AccountUseCase,
    private val kind: Int,
) : Consumer<Any> {
    override fun accept(value: Any) {
        when (kind) {
            0 -> AccountUseCase.saveUser(value as User)
            else -> AccountUseCase.saveUserInfo(value as UserInfo)
        }
    }
}
