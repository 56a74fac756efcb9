/*
 * Hooks MainActivity's context-available event to start injection through its generated component.
 */
package app.inject;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.zalmeza.sanaig.ui.main.Hilt_MainActivity;
import com.zalmeza.sanaig.ui.main.MainActivity;

public final class ContextAvailableListener implements OnContextAvailableListener {
    public final Hilt_MainActivity activity;

    public ContextAvailableListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        // Runs the injection only once per activity.
        if (!activity.injected) {
            // The flag is set before the call, so a repeated context event cannot inject a second
            // time.
            activity.injected = true;
            ((ContextReadyCallback) activity.generatedComponent()).onContextReady();
        }
    }
}
