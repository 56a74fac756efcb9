package com.zalmeza.sanaig.ui.main.profile.auth;

import androidx.lifecycle.ViewModelProvider;

import com.zalmeza.sanaig.base.BaseActivity;

import hiltcomponent.GeneratedComponent;

public abstract class Hilt_RealPeopleAuthActivity extends BaseActivity implements GeneratedComponent {

  // Created lazily by generatedComponent().
  public volatile dagger.hilt.android.internal.managers.OooO00o_2 componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  public Hilt_RealPeopleAuthActivity() {
    super();
    // Registered in the constructor so the listener is in place before the activity's context
    // becomes available.
    addOnContextAvailableListener(new RealPeopleAuthActivityContextListener(this));
  }

  @Override
  public final Object generatedComponent() {
    // Double-checked locking so the component manager is created only once.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        // Checked again under the lock: a thread that waited here reuses the manager another
        // thread just created instead of replacing it.
        if (componentManager == null) {
          componentManager = new dagger.hilt.android.internal.managers.OooO00o_2(this);
        }
      }
    }
    return componentManager.OooO0O0();
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return hiltviewmodel.ViewModelFactories.getActivityFactory(
        this, super.getDefaultViewModelProviderFactory());
  }
}
