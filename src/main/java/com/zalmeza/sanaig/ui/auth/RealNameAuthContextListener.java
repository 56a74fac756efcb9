/*
 * Context-available callback that runs the one-time injection for RealNameAuthActivity through the
 * component its Hilt_RealNameAuthActivity base creates.
 */
package com.zalmeza.sanaig.ui.auth;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class RealNameAuthContextListener implements OnContextAvailableListener {
  public final Hilt_RealNameAuthActivity activity;

  public RealNameAuthContextListener(RealNameAuthActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onContextAvailable(Context context) {
    Hilt_RealNameAuthActivity hiltActivity = activity;
    // Inject only once
    if (!hiltActivity.injected) {
      hiltActivity.injected = true;
      RealNameAuthInjector injector = (RealNameAuthInjector) hiltActivity.generatedComponent();
      RealNameAuthActivity authActivity = (RealNameAuthActivity) hiltActivity;
      injector.inject();
    }
  }
}
