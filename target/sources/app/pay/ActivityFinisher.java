package app.pay;

import android.app.Activity;

/**
 * Activity 结束任务
 */
public final class ActivityFinisher implements Runnable {

    public final Activity activity;

    public ActivityFinisher(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // The activity must be non-null; it finishes on whichever thread runs this task.
        activity.finish();
    }
}
