package ui

import app.api.ApiService
import app.api.AppError
import app.api.FileRepository
import com.zalmeza.sanaig.library.model.DiamondToCoinItem
import com.zalmeza.sanaig.library.model.InComeSummary
import com.zalmeza.sanaig.library.model.IncomeMonthlySummary
import com.zalmeza.sanaig.library.model.OrderInfo
import com.zalmeza.sanaig.library.model.WithDrawInfo
import com.zalmeza.sanaig.library.network.model.AlipayResponse
import com.zalmeza.sanaig.library.network.model.WeChatPayResponse
import io.reactivex.rxjava3.core.Observable

/**
 * Wallet use case: coins, charges and orders, income, withdrawal. Every wallet screen's view model
 * gets its own instance (AppComponent builds `CoinUseCase(2)` each time).
 *
 * [classId] is the id R8 gave the classes it merged into this one; every caller passes 2 and
 * nothing here depends on it.
 */
class CoinUseCase(val classId: Int) {

    /** The API and the file uploader; also runs the withdraw request. */
    val repository = FileRepository()

    val api: ApiService
        get() = repository.api

    /** Failures of a wallet request reach the subscriber as the app's error type. */
    private fun <T : Any> Observable<T>.mapError(): Observable<T> =
        onErrorResumeNext { e: Throwable -> Observable.error(AppError.from(e)) }

    fun fetchInComeSummary(): Observable<InComeSummary> = api.getIncomeSummary().mapError()

    fun reportStatisticsMonthlyData(): Observable<IncomeMonthlySummary> = api.getMonthSummary().mapError()

    fun getDiamondToCoinList(): Observable<List<DiamondToCoinItem>> = api.getExchangeDiamond().mapError()

    fun getWithDrawList(): Observable<List<WithDrawInfo>> = api.getWithdrawal().mapError()

    fun createAlipayOrder(productId: String): Observable<AlipayResponse> =
        api.createAlipayOrder(productId).mapError()

    fun createWeChatOrder(productId: String): Observable<WeChatPayResponse> =
        api.createWechatOrder(productId).mapError()

    fun getChargeOrder(orderId: String): Observable<OrderInfo> = api.getOrder(orderId).mapError()
}
