/*
 * Runs when the payment activity was not created: with a session context present and its enabled
 * flag clear, it logs the error and, if configuration permits, delivers a fallback result.
 */
package app.pay;

import result.ResultParser;
import app.stat.StatHelper;
import config.ConfigManager;
import context.PayContext;

import com.alipay.sdk.app.APayEntranceActivity;

/**
 * Activity 未创建兜底任务
 */
public final class ActivityNotCreatedFallback implements Runnable {

    public final PaySession session;
    public final APayEntranceActivity.OooO00o_2 callback;

    public ActivityNotCreatedFallback(PaySession session, SyncResultCallback callback) {
        this.session = session;
        this.callback = callback;
    }

    @Override
    public final void run() {
        PayContext ctx = session.payContext;
        if (ctx == null || ctx.enabled) {
            return;
        }
        StatHelper.logEntry(ctx, "biz", "ErrActNotCreated", "");
        if (!ConfigManager.getInstance().fallbackEnabled) {
            return;
        }
        // The context is marked before the result is delivered; the callback, a
        // SyncResultCallback, stores the result as the session's bizResult and wakes the waiting
        // thread.
        session.payContext.fallbackTriggered = true;
        String fallback = ResultParser.fallbackResult();
        callback.a(fallback);
    }
}
