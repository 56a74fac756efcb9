/*
 * Abstract activity base that keeps a lazily created ActivityComponentManager in a volatile field
 * and forwards generatedComponent() to it. The constructor attaches a context-available listener
 * that holds this activity. ViewModel creation goes through a factory combining the activity with
 * the superclass's default factory.
 */
package com.zalmeza.sanaig.ui.main.profile.auth;

import androidx.lifecycle.ViewModelProvider;

import app.hilt.viewmodel.ViewModelFactories;

import com.zalmeza.sanaig.base.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_RealPeopleAuthActivity extends BaseActivity implements GeneratedComponentManager<Object> {

  // Created lazily by generatedComponent().
  public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  public Hilt_RealPeopleAuthActivity() {
    super();
    addOnContextAvailableListener(new RealPeopleAuthActivityContextListener(this));
  }

  @Override
  public final Object generatedComponent() {
    // Double-checked locking so the component manager is created only once.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
        }
      }
    }
    // The volatile field lets a manager created by another thread be seen here, so one that was
    // set inside the lock is returned without taking the lock again.
    return componentManager.generatedComponent();
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The superclass factory is fetched on each call and handed to createForActivity with this
    // activity.
    return ViewModelFactories.createForActivity(
        this, super.getDefaultViewModelProviderFactory());
  }
}
