/*
 * Registered by the Hilt_StopSingleCertActivity constructor on every new StopSingleCertActivity,
 * so each activity instance has its own listener and reads its own injected flag.
 */
package com.zalmeza.sanaig.ui.wechat;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

/**
 * Injects the activity once, when its context first becomes available.
 */
public final class StopSingleCertContextListener implements OnContextAvailableListener {
	public final Hilt_StopSingleCertActivity activity;

	public StopSingleCertContextListener(StopSingleCertActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onContextAvailable(Context context) {
		if (!activity.injected) {
			// Set before the component is fetched, so a repeat callback, or one after a failed
			// fetch, does not inject again.
			activity.injected = true;
			StopSingleCertInjector injector = (StopSingleCertInjector) activity.generatedComponent();
			StopSingleCertActivity stopSingleCertActivity = (StopSingleCertActivity) activity;
			injector.inject();
		}
	}
}
