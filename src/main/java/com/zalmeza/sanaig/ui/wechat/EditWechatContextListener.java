/*
 * Registered by the Hilt_EditWechatActivity constructor on every new EditWechatActivity, so each
 * activity instance has its own listener and reads its own injected flag.
 */
package com.zalmeza.sanaig.ui.wechat;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

/**
 * Injects the activity once, when its context first becomes available.
 */
public final class EditWechatContextListener implements OnContextAvailableListener {
	public final Hilt_EditWechatActivity activity;

	public EditWechatContextListener(EditWechatActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onContextAvailable(Context context) {
		if (!activity.injected) {
			// Set before the component is fetched, so a repeat callback, or one after a failed
			// fetch, does not inject again.
			activity.injected = true;
			EditWechatInjector injector = (EditWechatInjector) activity.generatedComponent();
			EditWechatActivity editWechatActivity = (EditWechatActivity) activity;
			injector.inject();
		}
	}
}
