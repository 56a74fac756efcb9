package app.api

import app.model.ApiResponse
import o00Ooo0o.oo0o0Oo_2
import o00oOO.Oooo000_2
import o00oOO.o00000O0
import o00oOO.o00Oo0
import o00oOO.o000000O_2
import o00oOO.o0OOO0o_2
import o00oOO.OooOOO0_2
import okhttp3.ResponseBody
import okhttp3.o000OOo_2

/**
 * Used through RetrofitClient.commonApi, whose client has no device-header or auth interceptors,
 * so these calls carry neither.
 */
interface CommonApi {
    @Oooo000_2
    @o000000O_2
    @o00Oo0("READ_TIMEOUT: 30", "WRITE_TIMEOUT: 30")
    fun getCommonConfig(
        @o00000O0 url: String
    ):oo0o0Oo_2<ResponseBody>
    @o0OOO0o_2
    @o00Oo0("READ_TIMEOUT: 30", "WRITE_TIMEOUT: 30")
    fun postCommonData(
        @o00000O0 url: String,
        @OooOOO0_2 requestBody: o000OOo_2
    ):oo0o0Oo_2<ApiResponse>
}
