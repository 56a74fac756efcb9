/*
 * Turns each upstream error into either a one-shot delay timer or the same error. The shared
 * counter is raised before the check, so with maxRetries 3 the first two errors get timers and the
 * third is passed on.
 */
package app.retry

import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.internal.operators.observable.ObservableTimer
import java.util.Objects
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref
import kotlin.math.pow
import io.reactivex.rxjava3.core.Observable as AlipayAuthObservable
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * 重试延迟处理类
 */
class RetryDelayHandler(
    private val retryCount: Ref.IntRef,
    private val maxRetries: Int,
    private val exponential: Boolean,
    private val delayMillis: Int
) : Function<Throwable, AlipayAuthObservable<out Any>> {

    /**
     * 处理发生异常
     */
    override fun apply(t: Throwable): AlipayAuthObservable<out Any> {
        val error = t
        retryCount.element++
        return if (retryCount.element < maxRetries) {
            if (exponential) {
                // The already raised count is the exponent, so with 1000 ms the first delay is
                // 2000 ms and the second 4000 ms.
                val delay = delayMillis * 2.0.pow(retryCount.element.toDouble()).toFloat()
                val unit = TimeUnit.MILLISECONDS
                val scheduler = Schedulers.computation()
                Objects.requireNonNull(unit, "unit is null")
                Objects.requireNonNull(scheduler, "scheduler is null")
                // Negative delays are clamped to zero, and the timer runs on the computation
                // scheduler.
                ObservableTimer(Math.max(delay.toLong(), 0L), unit, scheduler)
            } else {
                val unit = TimeUnit.MILLISECONDS
                val scheduler = Schedulers.computation()
                Objects.requireNonNull(unit, "unit is null")
                Objects.requireNonNull(scheduler, "scheduler is null")
                // Fixed mode waits delayMillis every time.
                ObservableTimer(Math.max(delayMillis.toLong(), 0L), unit, scheduler)
            }
        } else {
            // 达到最大重试次数时返回错误
            AlipayAuthObservable.error(error)
        }
    }
}
