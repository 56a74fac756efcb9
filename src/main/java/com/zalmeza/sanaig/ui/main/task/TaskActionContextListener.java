/*
 * Listener the activity registers when it is constructed. On the first context callback it sets
 * the activity's injected flag, casts the component to the injector and calls it. The flag lives
 * on the activity, so any later callback does nothing.
 */
package com.zalmeza.sanaig.ui.main.task;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class TaskActionContextListener implements OnContextAvailableListener {
    public final Hilt_TaskActionActivity activity;

    public TaskActionContextListener(Hilt_TaskActionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        // Injects only once, the first time a context becomes available.
        if (!activity.injected) {
            activity.injected = true;
            TaskActionActivityInjector injector = (TaskActionActivityInjector) activity.generatedComponent();
            TaskActionActivity taskActionActivity = (TaskActionActivity) activity;
            injector.injectActivity();
        }
    }
}
