/*
 * Registered by the Hilt_SetSpecialWechatAffinityActivity constructor on every new
 * SetSpecialWechatAffinityActivity, so each activity instance has its own listener and reads its
 * own injected flag.
 */
package com.zalmeza.sanaig.ui.wechat;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

/**
 * Injects the activity once, when its context first becomes available.
 */
public final class SetSpecialWechatAffinityContextListener implements OnContextAvailableListener {
	public final Hilt_SetSpecialWechatAffinityActivity activity;

	public SetSpecialWechatAffinityContextListener(SetSpecialWechatAffinityActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onContextAvailable(Context context) {
		if (!activity.injected) {
			// Set before the component is fetched, so a repeat callback, or one after a failed
			// fetch, does not inject again.
			activity.injected = true;
			// Throws ClassCastException unless the activity's component implements
			// SetSpecialWechatAffinityInjector.
			SetSpecialWechatAffinityInjector injector = (SetSpecialWechatAffinityInjector) activity.generatedComponent();
			SetSpecialWechatAffinityActivity affinityActivity = (SetSpecialWechatAffinityActivity) activity;
			injector.inject();
		}
	}
}
