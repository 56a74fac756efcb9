/*
 * Turns any Throwable from networking, parsing or app code into one sealed AppError type whose
 * message property gives user-facing text. The companion's from() is the single entry point: it
 * logs the input, passes AppError instances through, and for HTTP failures reads the error body as
 * a ServerError. It then picks a subclass from the HTTP status and the server's own code. The
 * message getter then resolves text per subclass, using the carried reason when present and a
 * fixed default otherwise.
 */
package app.api

import android.util.MalformedJsonException
import com.google.gson.JsonParseException
import com.blankj.utilcode.util.GsonUtils as JsonUtils
import com.zalmeza.sanaig.library.network.ServerError
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.text.ParseException
import javax.net.ssl.SSLException
import logging.ErrorLogger
import org.apache.http.conn.ConnectTimeoutException
import org.json.JSONException
import retrofit2.HttpException

sealed class AppError : Throwable() {

    companion object {
        @Suppress("CyclomaticComplexMethod")
        fun from(e: Throwable): AppError {
            // Logging happens on every call, so an AppError passed back in is logged again even
            // though it is returned unchanged.
            ErrorLogger.AppLogger.error(e)
            return when (e) {
                is AppError -> e
                is HttpException -> {
                    // With no response the code becomes 0, which falls to the final else branch
                    // and gives NetworkServerError.
                    val code = e.response()?.code() ?: 0
                    // The error body can be consumed only once, so it is read here into a string
                    // and reused for both logging and parsing; a missing body becomes an empty
                    // string.
                    val string = e.response()?.errorBody()?.string().orEmpty()
                    // Anything thrown inside this try, including a failed or empty parse, ends in
                    // the catch and yields NetworkServerError with an empty reason.
                    return try {
                        ErrorLogger.AppLogger.log(string)
                        val serverError = JsonUtils.fromJson(string, ServerError::class.java)
                        // Fixed table of server codes to local text; unlisted codes map to an
                        // empty string, which later falls back to a default.
                        val message = when (serverError.code) {
                            400001 -> "验证码输入错误，请重新输入"
                            400009 -> "无法绑定支付宝"
                            400011 -> "资料有违规信息，请更换后重新提交"
                            400013 -> "身份证绑定的账号数量已到系统限制"
                            400016, 400024 -> "今日兑换金额超过上限，请明天再试"
                            400017 -> "兑换金额错误，请选择正确的兑换金额"
                            400018 -> "短信发送已到上限，请明日再试"
                            400019 -> "上传出现错误，请重试"
                            400021 -> "请输入正确的邀请码"
                            400022 -> "填写邀请码是注册后限时开放的，你已经错过了有效期"
                            400027 -> "平台已经暂时关闭新用户注册，后续不定期开放。"
                            400035 -> "兑换前请同意灵活就业合作伙伴协议"
                            400036 -> "兑换的身份证信息不匹配，请重新绑定支付宝或者微信"
                            400037 -> "有男用户的投诉待处理，兑换权限已被系统暂停。请及时配合处理投诉，48 小时没有处理，钻石会被自动清零。投诉处理完成之后，可以联系客服手动打开。"
                            401005 -> "账号已注销"
                            401006 -> "账号因违反社区规则，已被系统封禁"
                            else -> ""
                        }
                        // A non-blank desc from the server wins over the local table. For example,
                        // code 400017 with a blank desc uses the table text instead.
                        if (serverError.desc.isNullOrBlank().not()) {
                            serverError.desc.orEmpty()
                        } else {
                            message
                        }.let {
                            // The HTTP status selects the branch, and the server code only refines
                            // it for 400. For example, status 401 with desc "x" gives
                            // UnauthorizedError("x"), and status 500 gives NetworkServerError with
                            // whatever text was chosen.
                            when (code) {
                                400 -> {
                                    // Only the 400 branch substitutes a generic hint for blank
                                    // text. Because of this, a 400 with an unknown code and no
                                    // text still carries a non-empty reason.
                                    val reason = it.ifBlank { "未知错误，请升级 App 后重试" }
                                    // Only some of these targets take the reason; singleton errors
                                    // use their fixed message instead. Codes not listed, such as
                                    // 400017, become NetworkServerError(reason).
                                    when (serverError.code) {
                                        400000 -> BadRequestError(reason)
                                        400008 -> InsufficientCoinsError
                                        400010 -> TooManyRequestError(reason)
                                        400012 -> PhoneBoundElsewhereError
                                        400014 -> AccountUnboundError
                                        400015 -> RealNameRequiredError
                                        400020 -> WeChatIdNotFoundError
                                        400026 -> DailyRechargeLimitError
                                        400029 -> WeChatExchangeUnavailableError
                                        400032 -> IntimacyTooLowError
                                        400039 -> NetworkUnavailableError
                                        else -> NetworkServerError(reason)
                                    }
                                }
                                // The 401 reason may be empty here; the message getter fills in
                                // the expired-login text.
                                401 -> {
                                    UnauthorizedError(it)
                                }
                                else -> NetworkServerError(it)
                            }
                        }
                    } catch (parser: Throwable) {
                        ErrorLogger.AppLogger.error(parser)
                        NetworkServerError("")
                    }
                }
                is SocketTimeoutException -> TimeoutError
                is SSLException -> NetworkServerError("SSL 证书错误")
                is MalformedJsonException,
                is ParseException,
                is JSONException,
                is JsonParseException -> RuntimeError("解析错误")
                is ConnectException -> NoConnectionError
                is ConnectTimeoutException,
                is UnknownHostException -> TimeoutError
                else -> RuntimeError(
                    e.message ?: "程序运行异常，请重新启动"
                )
            }
        }
    }

    /**
     * ifEmpty replaces only an empty reason, so a reason made of spaces is shown as is.
     * ClientError has no fallback and can produce an empty message.
     */
    override val message: String
        get() {
            return when (this) {
                is NetworkServerError -> reason.ifEmpty { "服务器开小差了，请稍后重试" }
                is RuntimeError -> "程序运行异常，请重新启动"
                is ClientError -> reason
                is UnauthorizedError -> reason.ifEmpty { "登录已过期，请重新登录" }
                is TooManyRequestError -> reason.ifEmpty { "你的操作太频繁，请稍后尝试" }
                is BadRequestError -> reason.ifEmpty { "输入错误，请检查后重试" }
                is NetworkUnavailableError -> "获取地理位置失败，请检查位置权限"
                is NoConnectionError -> "网络连接异常，请检查网络"
                is TimeoutError -> "网络连接超时，请重试"
                is RealNameRequiredError -> "账户没有通过实名认证，请认证后重试"
                is PhoneBoundElsewhereError -> "手机号已经被其他账号绑定"
                is AccountUnboundError -> "微信或支付宝账户未绑定，请绑定后重试"
                is WeChatIdNotFoundError -> "无法找到微信号"
                is IntimacyTooLowError -> "亲密度不足，请继续努力"
                is DailyRechargeLimitError -> "您今日充值已经达到限额，请明天再来。为了保护您的利益避免财产损失，网络交友请谨慎辨别，理性消费。"
                is InsufficientCoinsError -> "金币余额不足，请充值"
                is BillingIncompleteError -> "账单计算未完成，请稍后重试"
                is WeChatExchangeUnavailableError -> "微信兑换暂不可用，请使用支付宝重试"
                else -> "未知错误，请升级后重试"
            }
        }

    /**
     * Reason-carrying errors are data classes, so two instances with equal reason compare equal.
     */
    data class NetworkServerError(
        val reason: String = ""
    ) : AppError()

    data class ClientError(
        val reason: String = ""
    ) : AppError()

    data class RuntimeError(
        val reason: String = ""
    ) : AppError()

    data class UnauthorizedError(
        val reason: String = ""
    ) : AppError()

    data class BadRequestError(
        val reason: String = ""
    ) : AppError()

    data class TooManyRequestError(
        val reason: String = ""
    ) : AppError()

    /**
     * Singletons carry no data; their text comes only from the message getter.
     */
    object NetworkUnavailableError : AppError()
    object InsufficientCoinsError : AppError()
    object WeChatExchangeUnavailableError : AppError()
    object BillingIncompleteError : AppError()
    object WeChatIdNotFoundError : AppError()
    object IntimacyTooLowError : AppError()
    object DailyRechargeLimitError : AppError()
    object PhoneBoundElsewhereError : AppError()
    object RealNameRequiredError : AppError()
    object AccountUnboundError : AppError()
    object NoConnectionError : AppError()
    object TimeoutError : AppError()
}
