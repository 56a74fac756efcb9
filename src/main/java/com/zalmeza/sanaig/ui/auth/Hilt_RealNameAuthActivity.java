/*
 * Base activity layer that wires dependency injection for RealNameAuthActivity. The constructor
 * registers a listener that injects once a context is available, generatedComponent lazily creates
 * the activity's component, and the view-model factory is wrapped so Hilt can supply view models.
 * Because the constructor casts this to RealNameAuthActivity, only that class may extend it.
 */
package com.zalmeza.sanaig.ui.auth;

import android.view.LayoutInflater;

import kotlin.jvm.functions.Function1;

import androidx.lifecycle.ViewModelProvider;

import app.hilt.viewmodel.ViewModelFactories;
import androidx.viewbinding.ViewBinding;

import com.zalmeza.sanaig.base.BaseBindingActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_RealNameAuthActivity<VB extends ViewBinding> extends BaseBindingActivity<VB> implements GeneratedComponentManager<Object> {
  public volatile ActivityComponentManager componentManager;

  public final Object lock = new Object();

  /**
   * Set by the context listener just before it injects, so injection runs at most once per
   * instance.
   */
  public boolean injected = false;

  public Hilt_RealNameAuthActivity(Function1<? super LayoutInflater, ? extends VB> binding) {
    super(binding);
    addOnContextAvailableListener(new RealNameAuthContextListener((RealNameAuthActivity) this));
  }

  @Override
  public final Object generatedComponent() {
    // Double-checked locking: the volatile field lets later calls skip the lock, and the second
    // check inside the lock stops two threads from each creating a manager.
    if (componentManager == null) {
      synchronized (lock) {
        if (componentManager == null) {
          componentManager = new ActivityComponentManager(Hilt_RealNameAuthActivity.this);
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
