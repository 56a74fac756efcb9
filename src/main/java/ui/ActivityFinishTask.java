/*
 * Calls finish() on the object in the host's OooO0oO_2 field when run, so the call can be posted
 * as a Runnable.
 */
package ui;

import com.alipay.sdk.m.x.d;

public final class ActivityFinishTask implements Runnable {

    public final d host;

    public ActivityFinishTask(d activityHost) {
        this.host = activityHost;
    }

    @Override
    public final void run() {
        this.host.OooO0oO_2.finish();
    }
}
