/*
 * Casts each emitted value according to kind and hands it to AccountUseCase's save methods; a
 * value of the wrong type for the kind makes the cast throw.
 */
package com.zalmeza.sanaig.usecase

import com.zalmeza.sanaig.library.model.User
import com.zalmeza.sanaig.library.model.UserWechatInfo
import app.session.UserSession
import io.reactivex.rxjava3.functions.Consumer

/**
 * 按 [kind] 分发的订阅回调：
 * 0 —— 收到 [User]，且 [uid] 仍是当前登录用户时保存；
 * 其余 —— 收到 [Unit]，保存以 [uid] 构造的 [UserWechatInfo]。
 */
internal class UidWechatConsumer(
    private val uid: String,
    private val owner: AccountUseCase,
    private val kind: Int,
) : Consumer<Any> {
    override fun accept(value: Any) {
        when (kind) {
            0 -> {
                value as User
                // uid is fixed at construction, so a User that arrives after the session has
                // switched accounts is dropped.
                if (uid == UserSession.userId) AccountUseCase.saveUser(value)
            }
            else -> {
                value as Unit
                AccountUseCase.saveWechatInfo(UserWechatInfo(uid))
            }
        }
    }
}
