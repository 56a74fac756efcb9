/*
 * Sends the user back to the login screen on every change of the observed value, whatever that
 * value is.
 */
package app.base;

import android.content.Intent;

import androidx.lifecycle.Observer;

import com.zalmeza.sanaig.app.App;

import app.analytics.AnalyticsTracker;
import com.alibaba.android.arouter.launcher.ARouter;

public final class LoginRedirectObserver implements Observer {
    @Override
    public final void onChanged(Object o) {
        int initialValue = App.INITIAL_VALUE;
        AnalyticsTracker.INSTANCE.setUser(null);

        // NEW_TASK with CLEAR_TASK opens login in a fresh task and drops the existing back stack,
        // so Back cannot reach earlier screens.
        ARouter.getInstance().build("/app/login/home").withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK).navigation();
    }
}
