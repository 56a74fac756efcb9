/*
 * Context-available callback that runs the one-time injection for RealPeopleAuthActivity through
 * the component its Hilt_RealPeopleAuthActivity base creates.
 */
package com.zalmeza.sanaig.ui.auth;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class RealPeopleAuthContextListener implements OnContextAvailableListener {
  public final Hilt_RealPeopleAuthActivity activity;

  public RealPeopleAuthContextListener(RealPeopleAuthActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onContextAvailable(Context context) {
    Hilt_RealPeopleAuthActivity hiltActivity = activity;
    // Inject only once
    if (!hiltActivity.injected) {
      hiltActivity.injected = true;
      RealPeopleAuthInjector injector = (RealPeopleAuthInjector) hiltActivity.generatedComponent();
      RealPeopleAuthActivity authActivity = (RealPeopleAuthActivity) hiltActivity;
      injector.inject();
    }
  }
}
