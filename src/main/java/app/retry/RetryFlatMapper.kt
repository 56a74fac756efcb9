/*
 * Flat-maps each incoming error through RetryDelayHandler with a fixed 1000 ms base delay and
 * returns the merged timers and errors.
 */
package app.retry

import io.reactivex.rxjava3.functions.Function
import kotlin.jvm.internal.Ref
import io.reactivex.rxjava3.core.Observable

/**
 * 重试逻辑实现类
 */
class RetryFlatMapper(
    private val retryCount: Ref.IntRef,
    private val maxRetries: Int,
    private val exponential: Boolean
) : Function<Observable<Throwable>, Observable<Any>> {
    // 重试延迟时长
    private val delayMillis = 1000

    /**
     * retryCount is shared by every call.
     */
    override fun apply(t: Observable<Throwable>): Observable<Any> {
        val observable = t
        // flatMap merges, so timers for closely spaced errors may overlap.
        return observable.flatMap(RetryDelayHandler(retryCount, maxRetries, exponential, delayMillis))
    }
}
