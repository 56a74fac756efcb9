/*
 * Declares Retrofit calls that take their URL per request, returning either the raw config body or
 * Unit for a posted body.
 */
package app.api

import io.reactivex.rxjava3.core.Single
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Streaming
import retrofit2.http.Url

interface CommonApi {
    @GET
    @Streaming
    @Headers("READ_TIMEOUT: 30", "WRITE_TIMEOUT: 30")
    fun getCommonConfig(
        @Url url: String
    ):Single<ResponseBody>
    @POST
    @Headers("READ_TIMEOUT: 30", "WRITE_TIMEOUT: 30")
    fun postCommonData(
        @Url url: String,
        @Body requestBody: RequestBody
    ):Single<Unit>
}
