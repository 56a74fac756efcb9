/*
 * Registered by the Hilt_YouthModeActivity constructor on every new YouthModeActivity, so each
 * activity instance has its own listener and reads its own injected flag.
 */
package com.zalmeza.sanaig.ui.youth;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

/**
 * Injects the activity once, when its context first becomes available.
 */
public final class YouthModeContextListener implements OnContextAvailableListener {
	public final Hilt_YouthModeActivity activity;

	public YouthModeContextListener(YouthModeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onContextAvailable(Context context) {
		if (!activity.injected) {
			// Set before the component is fetched, so a repeat callback, or one after a failed
			// fetch, does not inject again.
			activity.injected = true;
			YouthModeInjector injector = (YouthModeInjector) activity.generatedComponent();
			YouthModeActivity youthModeActivity = (YouthModeActivity) activity;
			injector.inject();
		}
	}
}
