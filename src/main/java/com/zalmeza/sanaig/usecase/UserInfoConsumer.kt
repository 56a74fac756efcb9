package com.zalmeza.sanaig.usecase

import com.zalmeza.sanaig.library.model.User
import com.zalmeza.sanaig.library.model.UserInfo
import o00OooOO.Oooo0_2

/**
 * 按 [kind] 分发的订阅回调：0 保存 [User]，其余保存 [UserInfo]。
 */
internal class UserInfoConsumer(
    private val owner: AccountUseCase,
    private val kind: Int,
) : Oooo0_2<Any?> {
    override fun accept(value: Any?) {
        // Every kind other than 0 expects UserInfo; a payload of another type throws
        // ClassCastException.
        when (kind) {
            0 -> owner.saveUser(value as User)
            else -> owner.saveUserInfo(value as UserInfo)
        }
    }
}
