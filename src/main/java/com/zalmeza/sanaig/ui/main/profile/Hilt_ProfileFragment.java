/*
 * Sets up Hilt dependency injection for the profile fragment through FragmentComponentManager. The
 * component manager is built lazily and at most once, and both the fragment's context and its
 * layout inflater are wrapped so that lookups from the fragment and its views reach the fragment's
 * component. Injection runs once, from whichever onAttach overload the platform calls, after the
 * super call and after the context wrapper exists. Both onAttach overloads and getContext share
 * the injected flag and componentContext, so the wrapper is built on the first attach and reused
 * afterwards.
 */
package com.zalmeza.sanaig.ui.main.profile;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.GeneratedComponentManager;
import app.fragment.ContextFixFlag;
import app.hilt.viewmodel.ViewModelFactories;

import com.zalmeza.sanaig.base.BaseFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class Hilt_ProfileFragment extends BaseFragment implements GeneratedComponentManager<Object> {
  /**
   * Wrapper around the host context. It stays null until the first attach, or the first getContext
   * call made while a base context exists, and nothing here resets it.
   */
  public ContextWrapper componentContext;

  /**
   * Read from ContextFixFlag when the wrapper is built. When true, getContext keeps returning the
   * wrapper even after the fragment's own context has become null.
   */
  public boolean hasBaseContext;

  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  /**
   * Returns the generated component instance to be
   * associated with this Android component.
   */
  @Override
  public final Object generatedComponent() {
    // Double-checked locking: the volatile read skips the lock once the manager is set, and the
    // second check inside the lock stops two threads from each building a manager.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  public final void ensureContextWrapper() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      hasBaseContext = ContextFixFlag.isFragmentContextFixEnabled(super.getContext());
    }
  }

  @Override
  public final Context getContext() {
    // With no base context and the fix flag off, there is nothing to wrap, so null is returned
    // instead of building a wrapper around null.
    if (super.getContext() == null && !hasBaseContext) {
      return null;
    }
    ensureContextWrapper();
    return componentContext;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the default factory so that ViewModels requested for this fragment can be supplied
    // from the fragment's component.
    return ViewModelFactories.createForFragment(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  @CallSuper
  public final void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    // The flag is set before injecting, so a later attach, through either overload, does not
    // inject a second time.
    if (!injected) {
      injected = true;
      ProfileFragmentInjector injector = (ProfileFragmentInjector) generatedComponent();
      // Fails fast if this is not a ProfileFragment.
      ProfileFragment fragment = (ProfileFragment) this;
      injector.injectProfileFragment();
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The inflater is rebuilt on a wrapped context, so views inflated for this fragment see the
    // component wrapper as their context.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @CallSuper
  @MainThread
  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = componentContext;
    // On a repeat attach, the wrapper must still belong to this same activity. Otherwise the check
    // fails with this message, because the kept wrapper would still point at the earlier activity.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    if (!injected) {
      injected = true;
      ProfileFragmentInjector injector = (ProfileFragmentInjector) generatedComponent();
      // Fails fast if this is not a ProfileFragment.
      ProfileFragment fragment = (ProfileFragment) this;
      injector.injectProfileFragment();
    }
  }
}
