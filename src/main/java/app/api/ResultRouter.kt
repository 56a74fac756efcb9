/*
 * Maps RxJava and popup callbacks through one class, where the constructor's type code picks each
 * method's behaviour and results are cast to R without a check. Error codes wrap throwables with
 * AppError into Observable or Single errors. Other codes turn responses into view states, pull out
 * single fields or build monthly income rows. accept logs a throwable or shows it as a toast, and
 * the two-argument apply always pairs an InComeSummary with an AuthSummary.
 */
package app.api

import com.blankj.utilcode.util.ToastUtils
import com.zalmeza.sanaig.library.model.AffinityInfo
import com.zalmeza.sanaig.library.model.AuthSummary
import com.zalmeza.sanaig.library.model.CoinSummary
import com.zalmeza.sanaig.library.model.InComeSummary
import com.zalmeza.sanaig.library.model.IncomeMonthlySummary
import com.zalmeza.sanaig.library.model.MonthlySummaryInfo
import com.zalmeza.sanaig.library.model.VipInfo
import com.zalmeza.sanaig.library.network.model.ContactResponse
import com.zalmeza.sanaig.library.network.model.UploadResponse
import com.zalmeza.sanaig.ui.charge.ChargePopViewState
import com.zalmeza.sanaig.ui.income.InComeMonthlyModel
import com.zalmeza.sanaig.ui.mycoin.MyCoinViewState
import com.lxj.xpopup.interfaces.OnCancelListener as CancelListener
import com.lxj.xpopup.interfaces.OnConfirmListener as ActionListener
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import kotlin.math.min
import logging.ErrorLogger

class ResultRouter<T : Any, R : Any>(val type: Int) : Function<T, R>,
    Consumer<T>,
    CancelListener,
    BiFunction<Any, Any, R>,
    ActionListener {

    override fun onConfirm() {
        // Nothing to do for this action.
    }

    /**
     * Codes 4 and 5 only log; every other code shows the throwable's message as a short toast
     * instead.
     */
    override fun accept(t: T) {
        when (type) {
            4 -> ErrorLogger.log(t as Throwable)
            5 -> ErrorLogger.log(t as Throwable)
            else -> ToastUtils.showShort((t as Throwable).message)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun apply(result: Any, t2: Any): R {
        return Pair(result as InComeSummary, t2 as AuthSummary) as R
    }

    override fun onCancel() {
        // Cancelling needs no further handling.
    }

    @Suppress("UNCHECKED_CAST")
    override fun apply(t: T): R {
        return when (type) {
            0 -> Observable.error<Any>(AppError.from(t as Throwable))
            1 -> Single.error<Any>(AppError.from(t as Throwable))
            2 -> Single.error<Any>(AppError.from(t as Throwable))
            3 -> Observable.error<Any>(AppError.from(t as Throwable))
            7 -> {
                val (summary, list) = t as Pair<*, *>
                // Builds the charge popup state with its first flag false and a null error, taking
                // the summary and list from the pair.
                ChargePopViewState(false, error = null, coinSummary = summary as CoinSummary, chargeList = list as List<Nothing>)
            }
            // Pairs income and withdrawal entries by index, up to the shorter list. For example, 3
            // income and 2 withdrawal entries give 2 rows, and the third income entry is dropped.
            10 -> {
                val summary = t as IncomeMonthlySummary
                val min = min(summary.income.size, summary.withdraw.size)
                val items: MutableList<InComeMonthlyModel> = mutableListOf<InComeMonthlyModel>()
                for (index in 0 until min) {
                    val income = summary.income.get(index)
                    val withdraw = summary.withdraw.get(index)
                    // Each row title is made from the income entry's year and month, so the
                    // withdrawal entry's own date is not used.
                    val title = "${income.year} 年 ${income.month} 月"
                    // Each row gets its own new, empty MonthlySummaryInfo.
                    val item = InComeMonthlyModel(title, income, withdraw, MonthlySummaryInfo())
                    items.add(item)
                }
                items
            }
            // A null user list becomes an empty list.
            13 -> (t as ContactResponse).users ?: emptyList<Any>()
            15 -> (t as AffinityInfo).score
            16 -> (t as UploadResponse).fileName
            17 -> {
                val (summary, list) = t as Pair<*, *>
                MyCoinViewState(coinSummary = summary as CoinSummary, chargeList = list as List<Nothing>)
            }
            // A code not listed returns an empty Observable rather than an error, whatever R the
            // caller declared.
            20 -> (t as VipInfo).isVip
            else -> Observable.empty<Any>()
        } as R
    }
}
