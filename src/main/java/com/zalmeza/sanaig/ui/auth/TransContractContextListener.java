/*
 * Context-available callback that runs the one-time injection for TransContractActivity through
 * the component its Hilt_TransContractActivity base creates.
 */
package com.zalmeza.sanaig.ui.auth;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class TransContractContextListener implements OnContextAvailableListener {
  public final Hilt_TransContractActivity activity;

  public TransContractContextListener(TransContractActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onContextAvailable(Context context) {
    Hilt_TransContractActivity hiltActivity = activity;
    // Inject only once
    if (!hiltActivity.injected) {
      hiltActivity.injected = true;
      TransContractInjector injector = (TransContractInjector) hiltActivity.generatedComponent();
      TransContractActivity contractActivity = (TransContractActivity) hiltActivity;
      injector.inject();
    }
  }
}
