/*
 * Adds an Authorization header of the form "Bearer <token>" from UserSession.accessToken to each
 * request, and sends the request unchanged when that token is empty.
 */
package app.net.interceptor

import app.session.UserSession
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

class AuthInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val token = UserSession.accessToken
        var request = chain.request()
        if (token.isNotEmpty()) {
            request = request.newBuilder()
                .addHeader("Authorization", "Bearer $token")
                .build()
        }
        return chain.proceed(request)
    }
}
