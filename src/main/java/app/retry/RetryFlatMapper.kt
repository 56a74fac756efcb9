package app.retry

import functions.ResultConsumer
import kotlin.jvm.internal.Ref
import reactive.AlipayAuthObservable

/**
 * 重试逻辑实现类
 */
class RetryFlatMapper(
    private val retryCount: Ref.IntRef,
    private val maxRetries: Int,
    private val exponential: Boolean
) : ResultConsumer {
    // 重试延迟时长
    private val delayMillis = 1000

    /**
     * Throws ClassCastException unless t is an AlipayAuthObservable; retryCount is shared by every
     * call.
     */
    override fun apply(t: Any): Any {
        val observable = t as AlipayAuthObservable
        return observable.flatMap(RetryDelayHandler(retryCount, maxRetries, exponential, delayMillis))
    }
}
