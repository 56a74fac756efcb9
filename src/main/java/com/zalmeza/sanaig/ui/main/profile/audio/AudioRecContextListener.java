/*
 * Runs injection for the audio recording activity when its context becomes available; the
 * activity's constructor registers this listener. The activity's shared injected flag is set
 * before injecting, so any later context callback skips the work.
 */
package com.zalmeza.sanaig.ui.main.profile.audio;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class AudioRecContextListener implements OnContextAvailableListener {
    public final Hilt_ProfileAudioRecActivity activity;

    public AudioRecContextListener(Hilt_ProfileAudioRecActivity activity) {
        this.activity = activity;
    }

    @Override  // androidx.activity.contextaware.OnContextAvailableListener
    public final void onContextAvailable(Context context) {
        if (!activity.injected) {
            activity.injected = true;
            // generatedComponent builds the activity's component manager on first use, so this
            // call may create it.
            AudioRecInjector injector = (AudioRecInjector) activity.generatedComponent();
            // Fails fast if the activity is not a ProfileAudioRecActivity.
            ProfileAudioRecActivity recActivity = (ProfileAudioRecActivity) activity;
            injector.injectAudioRecActivity();
        }
    }
}
