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
import common.KeyValue
import dialogs.ActionListener
import dialogs.CancelListener
import functions.PairMapper
import functions.ValueConsumer
import functions.ValueMapper
import io.reactivex.rxjava3.internal.operators.observable.o0OOO0o_2
import kotlin.math.min
import logging.ErrorLogger
import outcomes.errorOf
import results.fromError

/**
 * Behaviour is chosen by type, so each instance must be built with the type of the stream it
 * serves.
 */
class ResultRouter(val type: Int) : ValueMapper<Any?, Any?>,
    ValueConsumer<Any?>,
    CancelListener,
    PairMapper<Any?, Any?, Any?>,
    ActionListener {

    override fun onAction() {
        // Nothing to do for this action.
    }

    /**
     * Types 4 and 5 only log; all others show the error message to the user instead.
     */
    override fun accept(t: Any?) {
        when (type) {
            4 -> ErrorLogger.log(t as Throwable)
            5 -> ErrorLogger.log(t as Throwable)
            else -> ToastUtils.OooO0Oo((t as Throwable).message)
        }
    }

    /**
     * Ignores type and always expects InComeSummary and AuthSummary.
     */
    override fun apply(result: Any?, t2: Any?): Any? {
        return KeyValue(result as InComeSummary, t2 as AuthSummary)
    }

    override fun onCancel() {
        // Cancelling needs no further handling.
    }

    @Suppress("UNCHECKED_CAST")
    override fun apply(t: Any?): Any? {
        // Unlisted types return the same value whatever the input.
        return when (type) {
            0 -> ApiResult.errorOf(t as Throwable)
            1 -> ApiResult.fromError(t as Throwable)
            2 -> ApiResult.fromError(t as Throwable)
            3 -> ApiResult.errorOf(t as Throwable)
            7 -> {
                val (summary, list) = t as KeyValue<*, *>
                ChargePopViewState(false, false, null, summary as CoinSummary, list as List<Nothing>, 6)
            }
            10 -> {
                val summary = t as IncomeMonthlySummary
                // Months are paired by index, so extra entries in the longer list are dropped: 5
                // income and 3 withdraw entries give 3 items.
                val min = min(summary.income.size, summary.withdraw.size)
                val items: MutableList<InComeMonthlyModel> = mutableListOf<InComeMonthlyModel>()
                for (index in 0 until min) {
                    val income = summary.income.get(index)
                    val withdraw = summary.withdraw.get(index)
                    // The title uses only the income entry's year and month, so both lists must
                    // share the same month order.
                    val title = "${income.year} 年 ${income.month} 月"
                    val item = InComeMonthlyModel(title, income, withdraw, MonthlySummaryInfo(0))
                    items.add(item)
                }
                items
            }
            13 -> (t as ContactResponse).users ?: emptyList()
            15 -> (t as AffinityInfo).score
            16 -> (t as UploadResponse).fileName
            17 -> {
                val (summary, list) = t as KeyValue<*, *>
                MyCoinViewState(null, summary as CoinSummary, list as List<Nothing>, 3)
            }
            20 -> (t as VipInfo).isVip
            else -> o0OOO0o_2.OooO0oO
        }
    }
}
