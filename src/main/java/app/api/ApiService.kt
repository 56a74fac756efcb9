/*
 * Declares the app's server API as a Retrofit interface: each method binds one HTTP verb and route
 * to arguments sent as query, path, form or body values, and returns an RxJava stream of the
 * decoded reply. No state is shared between methods. The only shared value is the base URL held in
 * the companion, read from AppConfig when the companion is first accessed. As with Retrofit's Rx
 * return types, a call sends nothing until subscribed, and each new subscription sends the request
 * again.
 */
package app.api

import StringUtil.AppConfig

import com.zalmeza.sanaig.library.model.AffinityInfo
import com.zalmeza.sanaig.library.model.AuthSummary
import com.zalmeza.sanaig.library.model.BillInfo
import com.zalmeza.sanaig.library.model.ChargeInfo
import com.zalmeza.sanaig.library.model.CoinSummary
import com.zalmeza.sanaig.library.model.DiamondToCoinItem
import com.zalmeza.sanaig.library.model.G2Bill
import com.zalmeza.sanaig.library.model.G2Duration
import com.zalmeza.sanaig.library.model.G2PopUpResponse
import com.zalmeza.sanaig.library.model.G2Token
import com.zalmeza.sanaig.library.model.G2Type
import com.zalmeza.sanaig.library.model.Gift
import com.zalmeza.sanaig.library.model.HomeTown
import com.zalmeza.sanaig.library.model.InComeSummary
import com.zalmeza.sanaig.library.model.IncomeMonthlySummary
import com.zalmeza.sanaig.library.model.IsChargeResponse
import com.zalmeza.sanaig.library.model.OnlineStatus
import com.zalmeza.sanaig.library.model.OrderInfo
import com.zalmeza.sanaig.library.model.RemoteConfig
import com.zalmeza.sanaig.library.model.RemoteUserConfig
import com.zalmeza.sanaig.library.model.RoamLocation
import com.zalmeza.sanaig.library.model.StopSingleCertInfo
import com.zalmeza.sanaig.library.model.TaskResponse
import com.zalmeza.sanaig.library.model.TransContractInfo
import com.zalmeza.sanaig.library.model.User
import com.zalmeza.sanaig.library.model.UserInfo
import com.zalmeza.sanaig.library.model.UserInvitationInfo
import com.zalmeza.sanaig.library.model.UserWechatInfo
import com.zalmeza.sanaig.library.model.VipInfo
import com.zalmeza.sanaig.library.model.WithDrawInfo
import com.zalmeza.sanaig.library.network.model.AlipayAuthReponse
import com.zalmeza.sanaig.library.network.model.AlipayResponse
import com.zalmeza.sanaig.library.network.model.AuthRealNameResponse
import com.zalmeza.sanaig.library.network.model.AuthResultReponse
import com.zalmeza.sanaig.library.network.model.ContactResponse
import com.zalmeza.sanaig.library.network.model.FeedResponse
import com.zalmeza.sanaig.library.network.model.ListResponse
import com.zalmeza.sanaig.library.network.model.UploadResponse
import com.zalmeza.sanaig.library.network.model.WeChatPayResponse
import com.zalmeza.sanaig.library.network.model.WithDrawResponse
import com.zalmeza.sanaig.library.network.model.request.AffinityReplyRequest
import com.zalmeza.sanaig.library.network.model.request.AffinityRequest
import com.zalmeza.sanaig.library.network.model.request.AuthRealNameRequest
import com.zalmeza.sanaig.library.network.model.request.HeartBeatRequest
import com.zalmeza.sanaig.library.network.model.request.JoinG2RoomRequest
import com.zalmeza.sanaig.library.network.model.request.QuitG2RoomRequest
import com.zalmeza.sanaig.library.network.model.request.ReportG2StatusRequest
import com.zalmeza.sanaig.library.network.model.request.SendG2GiftRequest
import com.zalmeza.sanaig.library.network.model.request.UpdateProfileRequest
import com.zalmeza.sanaig.library.network.model.request.WechatInfoRequest
import com.zalmeza.sanaig.library.network.model.request.WithDrawRequest

import io.reactivex.rxjava3.core.Observable as o0ooOOo_2
import io.reactivex.rxjava3.core.Single as oo0o0Oo_2

import kotlin.Unit as o0OO00O_2

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Return types use import aliases: oo0o0Oo_2 is RxJava's Single, o0ooOOo_2 is RxJava's Observable,
 * and o0OO00O_2 is kotlin.Unit, used where callers only learn success or error. Every route starts
 * with "/", so Retrofit resolves it against the host alone and drops any path segment present in
 * the base URL.
 */
interface ApiService {
    companion object {
        /**
         * Declared without an initializer, so the init block below must assign it exactly once
         * before the companion finishes initializing.
         */
        val BASE_URL: String

        init {
            // Reading the dev URL fails fast if it was never initialized.
            AppConfig.BASE_URL_DEV
            // Holds the value AppConfig.BASE_URL had when the companion was first touched. Later
            // changes to AppConfig are not reflected here. If the read above throws, this
            // assignment never runs and the companion fails to initialize.
            BASE_URL = AppConfig.BASE_URL
        }
    }

    /**
     * Query values are appended URL-encoded, so a targetID like "a b" is sent as user_id=a%20b.
     */
    @GET("/v1/account/profile")
    fun getUserProfile(
        @Query("user_id") targetID: String
    ): oo0o0Oo_2<User>

    @POST("/v1/account/update")
    fun updateProfile(@Body body: UpdateProfileRequest): oo0o0Oo_2<User>

    /**
     * dryRun is sent as the query text "true" or "false", while the HomeTown goes in the request
     * body through the configured converter.
     */
    @POST("/v1/account/location")
    fun updateLocation(
        @Query("dryRun") dryRun: Boolean,
        @Body homeTOwn: HomeTown?
    ): oo0o0Oo_2<o0OO00O_2>

    @FormUrlEncoded
    @POST("/v1/account/login/wechat")
    fun loginWechat(
        @Field("code") code: String
    ): oo0o0Oo_2<UserInfo>

    @GET("/v1/account/location")
    fun getRoamLocation(): oo0o0Oo_2<RoamLocation>

    @DELETE("/v1/account/location")
    fun getHomeLocation(): oo0o0Oo_2<o0OO00O_2>

    @FormUrlEncoded
    @POST("/v1/account/login/sms")
    fun loginSms(
        @Field("number") number: String,
        @Field("code") code: String,
        @Field("_skip_code") skipCode: Boolean?
    ): oo0o0Oo_2<UserInfo>

    /**
     * Uses the same form fields and null handling as loginSms, but replies with a User instead of
     * a UserInfo.
     */
    @FormUrlEncoded
    @POST("/v1/account/bind-phone-number")
    fun bindPhoneNumber(
        @Field("number") number: String,
        @Field("code") code: String,
        @Field("_skip_code") skipCode: Boolean?
    ): oo0o0Oo_2<User>

    /**
     * A null dryRun drops the _dry_run parameter entirely rather than sending "false".
     */
    @GET("/v1/sms/captcha")
    fun getSmsCaptcha(
        @Query("number") number: String,
        @Query("_dry_run") dryRun: Boolean?
    ): oo0o0Oo_2<o0OO00O_2>

    @GET("/v1/account/auth/real-name")
    fun getRealNameAuthResult(
        @Query("certify_id") certifyId: String
    ): oo0o0Oo_2<AuthResultReponse>

    @GET("/v1/account/auth/real-people")
    fun getRealPeopleAuthResult(
        @Query("selfie") selfie: String
    ): oo0o0Oo_2<AuthResultReponse>

    @POST("/v1/account/auth/real-name")
    fun submitRealNameAuth(
        @Body body: AuthRealNameRequest
    ): oo0o0Oo_2<AuthRealNameResponse>

    /**
     * Sends a DELETE with no body to the same route that submitRealNameAuth posts to. Callers only
     * learn whether it succeeded.
     */
    @DELETE("/v1/account/auth/real-name")
    fun startRealNameAuth(): oo0o0Oo_2<o0OO00O_2>

    @POST("/v1/affinity/relationship/{user_id}/invite")
    fun inviteAffinity(
        @Path("user_id") targetUserId: String
    ): oo0o0Oo_2<o0OO00O_2>

    @POST("/v1/affinity/relationship/{user_id}/invite/reply")
    fun replyAffinityInvite(
        @Path("user_id") targetUserId: String,
        @Body body: AffinityReplyRequest
    ): oo0o0Oo_2<o0OO00O_2>

    @POST("/v1/affinity/relationship/{user_id}/threshold")
    fun setAffinityThreshold(
        @Path("user_id") targetUserId: String,
        @Body body: AffinityRequest
    ): oo0o0Oo_2<o0OO00O_2>

    @GET("/v1/account/fav")
    fun getFavorites(): oo0o0Oo_2<ContactResponse>

    /**
     * POST and the DELETE below share one route and differ only in verb.
     */
    @POST("/v1/account/fav/{userId}")
    fun toggleFavorite(
        @Path("userId") targetUserId: String
    ): oo0o0Oo_2<o0OO00O_2>

    @DELETE("/v1/account/fav/{userId}")
    fun removeFavorite(
        @Path("userId") targetUserId: String
    ): oo0o0Oo_2<o0OO00O_2>

    @GET("/v1/account/friends")
    fun getFriends(): oo0o0Oo_2<ContactResponse>

    @GET("/v1/account/vp")
    fun getVipInfo(): oo0o0Oo_2<VipInfo>

    /**
     * Returns an Observable rather than a Single. With Retrofit's adapter it emits the one decoded
     * body and then completes, or it errors.
     */
    @FormUrlEncoded
    @POST("/v1/recharge/order/alipay")
    fun createAlipayOrder(
        @Field("product_id") productId: String
    ): o0ooOOo_2<AlipayResponse>

    @FormUrlEncoded
    @POST("/v1/recharge/order/wechat")
    fun createWechatOrder(
        @Field("product_id") productId: String
    ): o0ooOOo_2<WeChatPayResponse>

    /**
     * Path values are URL-encoded by default, so an orderId containing "/" stays one segment as
     * %2F. An orderId of "." or ".." is rejected by Retrofit before sending.
     */
    @GET("/v1/recharge/order/{orderId}")
    fun getOrder(
        @Path("orderId") orderId: String
    ): o0ooOOo_2<OrderInfo>

    /**
     * userIds travels as one query string, so the caller must join several ids into it. The reply
     * maps each id key to a Boolean.
     */
    @GET("/v1/account/online-status")
    fun getOnlineStatus(
        @Query("user_ids") userIds: String
    ): oo0o0Oo_2<Map<String, Boolean>>

    @GET("/v1/account/online-visible")
    fun getOnlineVisible(
        @Query("user_id") targetId: String
    ): oo0o0Oo_2<OnlineStatus>

    @FormUrlEncoded
    @POST("/v1/account/online-visible")
    fun setOnlineVisible(
        @Field("user_id") userId: String,
        @Field("visible") visible: Boolean
    ): oo0o0Oo_2<o0OO00O_2>

    /**
     * Both flags are required and always sent, as minimal=true or false and av=true or false.
     */
    @GET("/v1/recharge")
    fun getCharges(
        @Query("minimal") minimal: Boolean,
        @Query("av") av: Boolean
    ): o0ooOOo_2<List<ChargeInfo>>

    @GET("/v1/gift")
    fun getGifts(@Query("av") av: Boolean): o0ooOOo_2<List<Gift>>

    /**
     * Unless a registered converter supplies a string form, Retrofit puts UploadType in the query
     * using toString(). For an enum that is its constant name.
     */
    @POST("/v1/file/upload-confirmed")
    fun confirmUpload(
        @Query("fileName") fileName: String,
        @Query("type") type: UploadType
    ): oo0o0Oo_2<UploadResponse>

    /**
     * Takes the same UploadType query as confirmUpload, but this method is a GET keyed by
     * originalFileName instead of fileName.
     */
    @GET("/v1/file/upload-url")
    fun getUploadUrl(
        @Query("originalFileName") originalFileName: String,
        @Query("type") type: UploadType
    ): oo0o0Oo_2<UploadResponse>

    @GET("/v1/task")
    fun getTasks(): o0ooOOo_2<TaskResponse>

    /**
     * All four parameters are required, so the caller must pass a cursor string even when it has
     * none to resume from. Coordinates go as strings, unchanged.
     */
    @GET("/v1/feed/me")
    fun getMyFeed(
        @Query("lat") latitude: String,
        @Query("lng") longitude: String,
        @Query("cursor") cursor: String,
        @Query("real_people") realPeople: Boolean
    ): o0ooOOo_2<FeedResponse>

    @GET("/v1/feed/card")
    fun getFeedCard(
        @Query("lat") latitude: String,
        @Query("lng") longitude: String
    ): o0ooOOo_2<FeedResponse>

    /**
     * ids is sent as one target_ids query value and yields a list of AffinityInfo, unlike
     * getAffinity, which takes a single id in the path.
     */
    @GET("/v1/affinity/relationship")
    fun getAffinityRelationships(
        @Query("target_ids") ids: String
    ): oo0o0Oo_2<List<AffinityInfo>>

    @GET("/v1/affinity/relationship/{user_id}")
    fun getAffinity(
        @Path("user_id") targetUserId: String
    ): oo0o0Oo_2<AffinityInfo>

    @GET("/v1/affinity/profile")
    fun getAffinityProfile(): oo0o0Oo_2<UserWechatInfo>

    @GET("/v1/affinity/profile/{userId}/wechat")
    fun getWechatProfile(
        @Path("userId") targetUserId: String
    ): oo0o0Oo_2<UserWechatInfo>

    @POST("/v1/affinity/profile/wechat")
    fun updateWechatProfile(
        @Body body: WechatInfoRequest
    ): oo0o0Oo_2<o0OO00O_2>

    @DELETE("/v1/affinity/profile/wechat")
    fun getAffinityWechatInfo(): oo0o0Oo_2<o0OO00O_2>

    @POST("/v1/chat/matchmaker-message")
    fun getMatchmakerMessage(): o0ooOOo_2<o0OO00O_2>

    @GET("/v1/config/self")
    fun getSelfConfig(): o0ooOOo_2<RemoteUserConfig>

    @GET("/v1/config/")
    fun getRemoteConfig(): o0ooOOo_2<RemoteConfig>

    /**
     * The reply to a gift is a G2Duration, the same type getG2Duration returns.
     */
    @POST("/v1/av/{roomId}/gift")
    fun sendG2Gift(
        @Path("roomId") roomId: String,
        @Body body: SendG2GiftRequest
    ): o0ooOOo_2<G2Duration>

    /**
     * G2Type becomes the room_type query value through the same string conversion used for
     * UploadType.
     */
    @GET("/v1/av/duration")
    fun getG2Duration(@Query("room_type") type: G2Type): o0ooOOo_2<G2Duration>

    /**
     * The Long is written into the path as its decimal text, so 42 requests /v1/av/token/42.
     */
    @GET("/v1/av/token/{uid}")
    fun getG2Token(
        @Path("uid") targetId: Long
    ): o0ooOOo_2<G2Token>

    @GET("/v1/av/pop-window")
    fun getPopWindow(): o0ooOOo_2<G2PopUpResponse>

    @POST("/v1/av/{roomId}/join")
    fun joinG2Room(
        @Path("roomId") roomId: String,
        @Body body: JoinG2RoomRequest
    ): o0ooOOo_2<o0OO00O_2>

    @POST("/v1/av/{roomId}/quit")
    fun quitG2Room(
        @Path("roomId") roomId: String,
        @Body body: QuitG2RoomRequest
    ): o0ooOOo_2<o0OO00O_2>

    @POST("/v1/av/{roomId}/report")
    fun reportG2Status(
        @Path("roomId") roomId: String,
        @Body body: ReportG2StatusRequest
    ): o0ooOOo_2<o0OO00O_2>
    
    /**
     * Issued as a POST with no body, so each subscription sends a new request to the bill route.
     */
    @POST("/v1/av/{roomId}/bill")
    fun getG2Bill(
        @Path("roomId") roomId: String
    ): o0ooOOo_2<G2Bill>
    
    @POST("/v1/account/report/{userId}")
    fun reportUser(
        @Path("userId") userId: String
    ): oo0o0Oo_2<o0OO00O_2>
    
    /**
     * Sent as a GET with no parameters. Callers only learn success or error.
     */
    @GET("/v1/account/cancel")
    fun cancelAccount(): oo0o0Oo_2<o0OO00O_2>

    @GET("/v1/account/invitation")
    fun getInvitation(): oo0o0Oo_2<UserInvitationInfo>

    @GET("/v1/account/invitation/binding")
    fun getInvitationBinding(): oo0o0Oo_2<UserInvitationInfo>
    
    /**
     * The invitation code is encoded into the path, so spaces or "/" in a code are escaped and
     * cannot add segments.
     */
    @POST("/v1/account/invitation/{code}")
    fun acceptInvitation(
        @Path("code") code: String
    ): oo0o0Oo_2<o0OO00O_2>
    
    /**
     * Annotation order does not matter to Retrofit. This still sends code as a form field.
     */
    @POST("/v1/account/auth/wechat")
    @FormUrlEncoded
    fun authWechat(
        @Field("code") code: String
    ): oo0o0Oo_2<o0OO00O_2>
    
    /**
     * Sends both alipay_uid and code as form fields. Neither is nullable, so both are always
     * present.
     */
    @POST("/v1/account/auth/alipay")
    @FormUrlEncoded
    fun authAlipay(
        @Field("alipay_uid") alipayUserId: String,
        @Field("code") code: String
    ): oo0o0Oo_2<o0OO00O_2>
    
    @GET("/v1/account/auth/alipay")
    fun getAlipayAuth(): oo0o0Oo_2<AlipayAuthReponse>
    
    @GET("/v1/account/auth/summary")
    fun getAuthSummary(): oo0o0Oo_2<AuthSummary>
    
    @GET("/v1/wallet/gold-summary")
    fun getGoldSummary(): o0ooOOo_2<CoinSummary>
    
    /**
     * sceneType is inserted into the path as given after encoding. The set of accepted values is
     * decided by the server.
     */
    @POST("/v1/status/scene/{sceneType}")
    fun postSceneStatus(
        @Path("sceneType") sceneType: String
    ): o0ooOOo_2<o0OO00O_2>
    
    /**
     * HeartBeatRequest is serialized as the request body by the configured converter. Each
     * subscription posts one heartbeat, so repeating requires resubscribing.
     */
    @POST("/v1/status/heartbeat")
    fun sendHeartbeat(
        @Body body: HeartBeatRequest
    ): o0ooOOo_2<o0OO00O_2>
    
    @POST("/v1/task/sign_in")
    fun signIn(): o0ooOOo_2<o0OO00O_2>
    
    /**
     * before is a required Long sent as before=<value>, and the page comes back wrapped in
     * ListResponse.
     */
    @GET("/v1/wallet/gold-history")
    fun getGoldHistory(@Query("before") before: Long): o0ooOOo_2<ListResponse<BillInfo>>
    
    @GET("/v1/wallet/income-summary")
    fun getIncomeSummary(): o0ooOOo_2<InComeSummary>
    
    @GET("/v1/wallet/monthly-summary")
    fun getMonthSummary(): o0ooOOo_2<IncomeMonthlySummary>

    @GET("/v1/wallet/transfer-contract")
    fun getTransContract(): o0ooOOo_2<TransContractInfo>

    @GET("/v1/wallet/recharge-history")
    fun getIsChargeInfo(): o0ooOOo_2<IsChargeResponse>

    @POST("/v1/wallet/transfer-contract")
    fun sendTransferContract(): o0ooOOo_2<o0OO00O_2>

    /**
     * Takes the same before paging parameter and ListResponse<BillInfo> reply as getGoldHistory,
     * but for the income-history route.
     */
    @GET("/v1/wallet/income-history")
    fun getIncomeHistory(
        @Query("before") before: Long
    ): o0ooOOo_2<ListResponse<BillInfo>>
    
    /**
     * Posts the WithDrawRequest as the body. The GET below lists withdrawals from the same route.
     */
    @POST("/v1/wallet/withdraw")
    fun withdraw(@Body withdrawRequest: WithDrawRequest): o0ooOOo_2<WithDrawResponse>
    
    @GET("/v1/wallet/withdraw")
    fun getWithdrawal(): o0ooOOo_2<List<WithDrawInfo>>
    
    /**
     * The reply is the updated CoinSummary, the type getGoldSummary also returns.
     */
    @POST("/v1/wallet/exchange/diamond/{itemId}")
    fun exchangeDiamond(@Path("itemId") itemId: String): o0ooOOo_2<CoinSummary>
    
    @GET("/v1/wallet/exchange/diamond")
    fun getExchangeDiamond(): o0ooOOo_2<List<DiamondToCoinItem>>
    
    @POST("/v1/recharge/unlock-recharge-limit")
    fun unlockRechargeLimit(): o0ooOOo_2<o0OO00O_2>
    
    /**
     * POST with maleId in the path and no body. Only success or error reaches the caller.
     */
    @POST("/v1/oosc/cert/{male_id}")
    fun getOneStopCompleteCert(
        @Path("male_id") maleId: String
    ): oo0o0Oo_2<o0OO00O_2>
    
    /**
     * Reads from the same cert route with a GET, taking otherId in the path, and decodes a
     * StopSingleCertInfo.
     */
    @GET("/v1/oosc/cert/{other_id}")
    fun getOtherCert(
        @Path("other_id") otherId: String
    ): oo0o0Oo_2<StopSingleCertInfo>
}
