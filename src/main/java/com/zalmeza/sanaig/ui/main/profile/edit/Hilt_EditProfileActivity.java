/*
 * Base for the edit-profile activity that owns its Hilt component and starts injection. Its
 * constructor registers EditProfileContextListener, which injects once the context is available.
 * The component manager is created lazily under componentLock and reused afterwards. The default
 * ViewModel factory is wrapped so that ViewModels can be supplied from this component.
 */
package com.zalmeza.sanaig.ui.main.profile.edit;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;
import app.hilt.viewmodel.ViewModelFactories;

import com.zalmeza.sanaig.base.BaseActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

public abstract class Hilt_EditProfileActivity extends BaseActivity implements GeneratedComponentManager<Object> {
  public volatile ActivityComponentManager componentManager;

  public final Object componentLock = new Object();

  /**
   * Shared with EditProfileContextListener, which sets it so injection runs only once per
   * instance.
   */
  public boolean injected = false;

  public Hilt_EditProfileActivity() {
    super();
    addOnContextAvailableListener(new EditProfileContextListener(this));
  }

  /**
   * Returns the generated component instance to be
   * associated with this Android component.
   */
  @Override
  public final Object generatedComponent() {
    // The volatile read avoids locking after setup, and the recheck inside the lock keeps a second
    // manager from being built.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new ActivityComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return ViewModelFactories.createForActivity(this, super.getDefaultViewModelProviderFactory());
  }
}
