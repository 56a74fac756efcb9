package com.zalmeza.sanaig

import app.api.RetrofitClient
import app.session.UserSession
import com.zalmeza.sanaig.library.model.Gender
import com.zalmeza.sanaig.library.model.UserInfo
import com.zalmeza.sanaig.library.network.model.request.UpdateProfileRequest
import com.zalmeza.sanaig.usecase.AccountUseCase

/** Accounts on the API server stand-in, signed in the way the app stores a login. */
object Accounts {
    /** The SMS code the server generated for [number] (it prints it to its log). */
    fun smsCode(number: String): String =
        synchronized(TestServer.server.state) { TestServer.server.state.smsCodes[number]!! }

    /** Signs [number] in; with [complete] the account's basic profile is filled (name "u<number>"), so its stage is INITIALIZED. */
    fun signIn(number: String, complete: Boolean = true): UserInfo {
        val api = RetrofitClient.yiliaoApi
        api.getSmsCaptcha(number, null).blockingGet()
        val info = api.loginSms(number, smsCode(number), null).blockingGet()
        AccountUseCase.saveUserInfo(info)
        if (complete) {
            AccountUseCase().updateProfile(UpdateProfileRequest(userName = "u$number", gender = Gender.FEMALE)).blockingFirst()
            return UserSession.userInfo ?: info
        }
        return info
    }
}
