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

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

import kotlin.Unit

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit service for the app's HTTP API. Every path starts with '/', so it resolves against the
 * host of the base URL and any path segment on that base URL is dropped.
 */
interface ApiService {
    companion object {
        /**
         * Set once when the companion is first loaded. Later changes to AppConfig.BASE_URL do not
         * reach it.
         */
        val BASE_URL: String

        init {
            // Reading the dev URL fails fast if it was never initialized.
            AppConfig.BASE_URL_DEV
            BASE_URL = AppConfig.BASE_URL
        }
    }

    @GET("/v1/account/profile")
    fun getUserProfile(
        @Query("user_id") targetID: String
    ): Single<User>

    @POST("/v1/account/update")
    fun updateProfile(@Body body: UpdateProfileRequest): Single<User>

    /**
     * Shares its path with getRoamLocation and getHomeLocation, and the HTTP verb alone selects
     * the action. dryRun is a non-null Boolean, so it is always sent as "true" or "false".
     */
    @POST("/v1/account/location")
    fun updateLocation(
        @Query("dryRun") dryRun: Boolean,
        @Body homeTOwn: HomeTown?
    ): Single<Unit>

    @FormUrlEncoded
    @POST("/v1/account/login/wechat")
    fun loginWechat(
        @Field("code") code: String
    ): Single<UserInfo>

    @GET("/v1/account/location")
    fun getRoamLocation(): Single<RoamLocation>

    @DELETE("/v1/account/location")
    fun getHomeLocation(): Single<Unit>

    /**
     * A null skipCode leaves _skip_code out of the form body entirely, while false sends it as
     * "false".
     */
    @FormUrlEncoded
    @POST("/v1/account/login/sms")
    fun loginSms(
        @Field("number") number: String,
        @Field("code") code: String,
        @Field("_skip_code") skipCode: Boolean?
    ): Single<UserInfo>

    /**
     * Same nullable _skip_code rule as loginSms: null omits the field.
     */
    @FormUrlEncoded
    @POST("/v1/account/bind-phone-number")
    fun bindPhoneNumber(
        @Field("number") number: String,
        @Field("code") code: String,
        @Field("_skip_code") skipCode: Boolean?
    ): Single<User>

    /**
     * A null dryRun drops _dry_run from the query. updateLocation uses the name dryRun for its
     * flag instead.
     */
    @GET("/v1/sms/captcha")
    fun getSmsCaptcha(
        @Query("number") number: String,
        @Query("_dry_run") dryRun: Boolean?
    ): Single<Unit>

    /**
     * GET, POST and DELETE all use this path, so the verb is what tells the server which step is
     * meant.
     */
    @GET("/v1/account/auth/real-name")
    fun getRealNameAuthResult(
        @Query("certify_id") certifyId: String
    ): Single<AuthResultReponse>

    @GET("/v1/account/auth/real-people")
    fun getRealPeopleAuthResult(
        @Query("selfie") selfie: String
    ): Single<AuthResultReponse>

    @POST("/v1/account/auth/real-name")
    fun submitRealNameAuth(
        @Body body: AuthRealNameRequest
    ): Single<AuthRealNameResponse>

    @DELETE("/v1/account/auth/real-name")
    fun startRealNameAuth(): Single<Unit>

    @POST("/v1/affinity/relationship/{user_id}/invite")
    fun inviteAffinity(
        @Path("user_id") targetUserId: String
    ): Single<Unit>

    @POST("/v1/affinity/relationship/{user_id}/invite/reply")
    fun replyAffinityInvite(
        @Path("user_id") targetUserId: String,
        @Body body: AffinityReplyRequest
    ): Single<Unit>

    @POST("/v1/affinity/relationship/{user_id}/threshold")
    fun setAffinityThreshold(
        @Path("user_id") targetUserId: String,
        @Body body: AffinityRequest
    ): Single<Unit>

    @GET("/v1/account/fav")
    fun getFavorites(): Single<ContactResponse>

    /**
     * Same path as removeFavorite; only the verb differs.
     */
    @POST("/v1/account/fav/{userId}")
    fun toggleFavorite(
        @Path("userId") targetUserId: String
    ): Single<Unit>

    @DELETE("/v1/account/fav/{userId}")
    fun removeFavorite(
        @Path("userId") targetUserId: String
    ): Single<Unit>

    @GET("/v1/account/friends")
    fun getFriends(): Single<ContactResponse>

    @GET("/v1/account/vp")
    fun getVipInfo(): Single<VipInfo>

    @FormUrlEncoded
    @POST("/v1/recharge/order/alipay")
    fun createAlipayOrder(
        @Field("product_id") productId: String
    ): Observable<AlipayResponse>

    @FormUrlEncoded
    @POST("/v1/recharge/order/wechat")
    fun createWechatOrder(
        @Field("product_id") productId: String
    ): Observable<WeChatPayResponse>

    @GET("/v1/recharge/order/{orderId}")
    fun getOrder(
        @Path("orderId") orderId: String
    ): Observable<OrderInfo>

    /**
     * userIds is sent as a single query value exactly as given. The returned map is keyed by
     * string.
     */
    @GET("/v1/account/online-status")
    fun getOnlineStatus(
        @Query("user_ids") userIds: String
    ): Single<Map<String, Boolean>>

    @GET("/v1/account/online-visible")
    fun getOnlineVisible(
        @Query("user_id") targetId: String
    ): Single<OnlineStatus>

    /**
     * Same path as getOnlineVisible, with the read and the write told apart only by verb. The
     * query name there and the form field name here are both user_id.
     */
    @FormUrlEncoded
    @POST("/v1/account/online-visible")
    fun setOnlineVisible(
        @Field("user_id") userId: String,
        @Field("visible") visible: Boolean
    ): Single<Unit>

    /**
     * Both flags are non-null, so every request carries minimal and av.
     */
    @GET("/v1/recharge")
    fun getCharges(
        @Query("minimal") minimal: Boolean,
        @Query("av") av: Boolean
    ): Observable<List<ChargeInfo>>

    @GET("/v1/gift")
    fun getGifts(@Query("av") av: Boolean): Observable<List<Gift>>

    /**
     * UploadType becomes a query string through Retrofit's string conversion, which by default is
     * toString(). Renaming an enum constant changes what is sent. getUploadUrl follows the same
     * rule.
     */
    @POST("/v1/file/upload-confirmed")
    fun confirmUpload(
        @Query("fileName") fileName: String,
        @Query("type") type: UploadType
    ): Single<UploadResponse>

    @GET("/v1/file/upload-url")
    fun getUploadUrl(
        @Query("originalFileName") originalFileName: String,
        @Query("type") type: UploadType
    ): Single<UploadResponse>

    @GET("/v1/task")
    fun getTasks(): Observable<TaskResponse>

    /**
     * lat and lng are Strings, so the caller's own formatting is sent verbatim. Every parameter is
     * non-null, so all four are always present.
     */
    @GET("/v1/feed/me")
    fun getMyFeed(
        @Query("lat") latitude: String,
        @Query("lng") longitude: String,
        @Query("cursor") cursor: String,
        @Query("real_people") realPeople: Boolean
    ): Observable<FeedResponse>

    @GET("/v1/feed/card")
    fun getFeedCard(
        @Query("lat") latitude: String,
        @Query("lng") longitude: String
    ): Observable<FeedResponse>

    @GET("/v1/affinity/relationship")
    fun getAffinityRelationships(
        @Query("target_ids") ids: String
    ): Single<List<AffinityInfo>>

    @GET("/v1/affinity/relationship/{user_id}")
    fun getAffinity(
        @Path("user_id") targetUserId: String
    ): Single<AffinityInfo>

    @GET("/v1/affinity/profile")
    fun getAffinityProfile(): Single<UserWechatInfo>

    @GET("/v1/affinity/profile/{userId}/wechat")
    fun getWechatProfile(
        @Path("userId") targetUserId: String
    ): Single<UserWechatInfo>

    /**
     * Same path as getAffinityWechatInfo's DELETE.
     */
    @POST("/v1/affinity/profile/wechat")
    fun updateWechatProfile(
        @Body body: WechatInfoRequest
    ): Single<Unit>

    @DELETE("/v1/affinity/profile/wechat")
    fun getAffinityWechatInfo(): Single<Unit>

    @POST("/v1/chat/matchmaker-message")
    fun getMatchmakerMessage(): Observable<Unit>

    @GET("/v1/config/self")
    fun getSelfConfig(): Observable<RemoteUserConfig>

    /**
     * The trailing slash is kept in the resolved URL and sent as written.
     */
    @GET("/v1/config/")
    fun getRemoteConfig(): Observable<RemoteConfig>

    @POST("/v1/av/{roomId}/gift")
    fun sendG2Gift(
        @Path("roomId") roomId: String,
        @Body body: SendG2GiftRequest
    ): Observable<G2Duration>

    /**
     * G2Type is converted to the room_type string the same way UploadType is.
     */
    @GET("/v1/av/duration")
    fun getG2Duration(@Query("room_type") type: G2Type): Observable<G2Duration>

    /**
     * uid is a Long and appears in the path in decimal form.
     */
    @GET("/v1/av/token/{uid}")
    fun getG2Token(
        @Path("uid") targetId: Long
    ): Observable<G2Token>

    @GET("/v1/av/pop-window")
    fun getPopWindow(): Observable<G2PopUpResponse>

    @POST("/v1/av/{roomId}/join")
    fun joinG2Room(
        @Path("roomId") roomId: String,
        @Body body: JoinG2RoomRequest
    ): Observable<Unit>

    @POST("/v1/av/{roomId}/quit")
    fun quitG2Room(
        @Path("roomId") roomId: String,
        @Body body: QuitG2RoomRequest
    ): Observable<Unit>

    @POST("/v1/av/{roomId}/report")
    fun reportG2Status(
        @Path("roomId") roomId: String,
        @Body body: ReportG2StatusRequest
    ): Observable<Unit>
    
    @POST("/v1/av/{roomId}/bill")
    fun getG2Bill(
        @Path("roomId") roomId: String
    ): Observable<G2Bill>
    
    @POST("/v1/account/report/{userId}")
    fun reportUser(
        @Path("userId") userId: String
    ): Single<Unit>
    
    @GET("/v1/account/cancel")
    fun cancelAccount(): Single<Unit>

    @GET("/v1/account/invitation")
    fun getInvitation(): Single<UserInvitationInfo>

    @GET("/v1/account/invitation/binding")
    fun getInvitationBinding(): Single<UserInvitationInfo>
    
    @POST("/v1/account/invitation/{code}")
    fun acceptInvitation(
        @Path("code") code: String
    ): Single<Unit>
    
    @POST("/v1/account/auth/wechat")
    @FormUrlEncoded
    fun authWechat(
        @Field("code") code: String
    ): Single<Unit>
    
    /**
     * Same path as getAlipayAuth. The POST sends both values form-encoded.
     */
    @POST("/v1/account/auth/alipay")
    @FormUrlEncoded
    fun authAlipay(
        @Field("alipay_uid") alipayUserId: String,
        @Field("code") code: String
    ): Single<Unit>
    
    @GET("/v1/account/auth/alipay")
    fun getAlipayAuth(): Single<AlipayAuthReponse>
    
    @GET("/v1/account/auth/summary")
    fun getAuthSummary(): Single<AuthSummary>
    
    @GET("/v1/wallet/gold-summary")
    fun getGoldSummary(): Observable<CoinSummary>
    
    @POST("/v1/status/scene/{sceneType}")
    fun postSceneStatus(
        @Path("sceneType") sceneType: String
    ): Observable<Unit>
    
    @POST("/v1/status/heartbeat")
    fun sendHeartbeat(
        @Body body: HeartBeatRequest
    ): Observable<Unit>
    
    @POST("/v1/task/sign_in")
    fun signIn(): Observable<Unit>
    
    /**
     * before is a non-null Long, so no call can omit it. getIncomeHistory follows the same rule.
     */
    @GET("/v1/wallet/gold-history")
    fun getGoldHistory(@Query("before") before: Long): Observable<ListResponse<BillInfo>>
    
    @GET("/v1/wallet/income-summary")
    fun getIncomeSummary(): Observable<InComeSummary>
    
    @GET("/v1/wallet/monthly-summary")
    fun getMonthSummary(): Observable<IncomeMonthlySummary>

    /**
     * GET reads and sendTransferContract POSTs on this same path.
     */
    @GET("/v1/wallet/transfer-contract")
    fun getTransContract(): Observable<TransContractInfo>

    @GET("/v1/wallet/recharge-history")
    fun getIsChargeInfo(): Observable<IsChargeResponse>

    @POST("/v1/wallet/transfer-contract")
    fun sendTransferContract(): Observable<Unit>

    @GET("/v1/wallet/income-history")
    fun getIncomeHistory(
        @Query("before") before: Long
    ): Observable<ListResponse<BillInfo>>
    
    /**
     * Same path as getWithdrawal. The POST body goes through the configured converter.
     */
    @POST("/v1/wallet/withdraw")
    fun withdraw(@Body withdrawRequest: WithDrawRequest): Observable<WithDrawResponse>
    
    @GET("/v1/wallet/withdraw")
    fun getWithdrawal(): Observable<List<WithDrawInfo>>
    
    /**
     * The POST adds itemId as a path segment under the path that getExchangeDiamond lists.
     */
    @POST("/v1/wallet/exchange/diamond/{itemId}")
    fun exchangeDiamond(@Path("itemId") itemId: String): Observable<CoinSummary>
    
    @GET("/v1/wallet/exchange/diamond")
    fun getExchangeDiamond(): Observable<List<DiamondToCoinItem>>
    
    @POST("/v1/recharge/unlock-recharge-limit")
    fun unlockRechargeLimit(): Observable<Unit>
    
    @POST("/v1/oosc/cert/{male_id}")
    fun getOneStopCompleteCert(
        @Path("male_id") maleId: String
    ): Single<Unit>
    
    @GET("/v1/oosc/cert/{other_id}")
    fun getOtherCert(
        @Path("other_id") otherId: String
    ): Single<StopSingleCertInfo>
}
