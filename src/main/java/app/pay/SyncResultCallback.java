/*
 * Stores a result string in the session and wakes one thread waiting on the shared lock.
 */
package app.pay;

import app.stat.StatHelper;

import com.alipay.sdk.app.APayEntranceActivity;

/**
 * 支付结果回调，写入结果后唤醒等待方
 */
public final class SyncResultCallback implements APayEntranceActivity.OooO00o_2 {

    public final PaySession session;
    public final Object lock;

    public SyncResultCallback(PaySession session, Object lock) {
        this.session = session;
        this.lock = lock;
    }

    @Override
    public final void a(String resultCode) {
        // The result is written before the monitor is taken and released, so a waiter that
        // reacquires the lock sees the new value.
        session.bizResult = resultCode;
        synchronized (lock) {
            try {
                lock.notify();
            } catch (Throwable ex) {
                StatHelper.logError(session.payContext, "biz", "BSAResultEx", ex);
            }
        }
    }
}
