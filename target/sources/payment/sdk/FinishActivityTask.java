package payment.sdk;

import android.app.Activity;

/**
 * Wraps finish() as a Runnable so it can be posted and run later.
 */
public final class FinishActivityTask implements Runnable {
    public final Activity activity;

    public FinishActivityTask(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.finish();
    }
}
