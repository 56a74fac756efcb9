/*
 * Starts an intent from the session's activity, or from the context when no activity exists, and
 * on any failure records a scheme_failed result and wakes one thread waiting on the shared lock.
 */
package app.pay;

import app.stat.StatHelper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * startActivity 任务，失败时通知等待方
 */
public final class StartActivityTask implements Runnable {

    public final PaySession session;
    public final Intent intent;
    public final Object lock;

    public StartActivityTask(PaySession session, Intent intent, Object lock) {
        this.session = session;
        this.intent = intent;
        this.lock = lock;
    }

    @Override
    public final void run() {
        try {
            Activity activity = session.activity;
            if (activity != null) {
                activity.startActivity(intent);
            } else {
                StatHelper.logEntry(session.payContext, "biz", "ErrActNull2", "");
                // If the context is also null, nothing is started and no waiter is notified.
                Context ctx = session.payContext.context;
                if (ctx != null) {
                    ctx.startActivity(intent);
                }
            }
        } catch (Throwable ex) {
            StatHelper.logError(session.payContext, "biz", "ErrActEx2", ex);
            MessageSwitcher.handleFailure(session.activity, session.payContext, "startActivityEx");
            // notify must run while holding the monitor; setting bizResult inside the block lets
            // the woken thread read it once it reacquires the lock.
            synchronized (lock) {
                try {
                    session.bizResult = "scheme_failed";
                    lock.notify();
                } catch (Throwable ex2) {
                    StatHelper.logError(session.payContext, "biz", "BSAResultEx", ex2);
                }
            }
        }
    }
}
