/*
 * Runs the activity's one-time injection once a context exists: the generated component is cast to
 * the injector interface and asked to inject. A component lacking that interface fails with
 * ClassCastException.
 */
package com.zalmeza.sanaig.ui.income;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class BindWechatContextListener implements OnContextAvailableListener {
    public final Hilt_BindWechatActivity activity;

    public BindWechatContextListener(Hilt_BindWechatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        if (!activity.injected) {
            // Raised first, so a second callback, or one after a failed injection, does nothing.
            activity.injected = true;
            BindWechatActivityInjector injector = (BindWechatActivityInjector) activity.generatedComponent();
            // Fails fast if the activity is not the expected subclass.
            BindWechatActivity bindWechatActivity = (BindWechatActivity) activity;
            injector.injectBindWechatActivity();
        }
    }
}
