package com.alipay.sdk.app

/** The user in the Alipay app: by default they cancel; here they approve the next authorisation. */
object AlipayUser {
    /** How many authorisations the app asked for. */
    fun asked(): Int = synchronized(AuthTask::class.java) { AuthTask.requests.size }

    fun approvesNextAuth(userId: String, authCode: String) {
        synchronized(AuthTask::class.java) {
            AuthTask.nextResult = mapOf(
                "resultStatus" to "9000",
                "result" to "success=true&result_code=200&app_id=stand-in&auth_code=$authCode&scope=kuaijie&alipay_open_id=o$userId&user_id=$userId",
                "memo" to "",
            )
        }
    }
}
