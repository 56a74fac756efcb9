package com.zalmeza.sanaig.ui.auth;

import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.zalmeza.sanaig.base.BaseBindingActivity;

import dagger.hilt.android.internal.managers.OooO00o_2;

/**
 * Wires injection into the activity: it registers a listener at construction and builds the
 * component lazily on first request.
 */
public abstract class Hilt_RealPeopleAuthActivity<VB extends ViewBinding> extends BaseBindingActivity<VB> implements app.supplier.OooOOO_2 {
  public volatile OooO00o_2 componentManager;

  public final Object lock = new Object();

  public boolean injected = false;

  public Hilt_RealPeopleAuthActivity(RealPeopleAuthBindingFactory binding) {
    super((o00o0O0.o00Oo0<? super LayoutInflater, ? extends VB>) (o00o0O0.o00Oo0) binding);
    // The cast requires the concrete subclass to be RealPeopleAuthActivity, or construction throws
    // ClassCastException.
    addOnContextAvailableListener(new RealPeopleAuthContextListener((RealPeopleAuthActivity) this));
  }

  @Override
  public final Object OooO0O0() {
    // Double-checked locking: volatile makes a manager built under the lock visible to other
    // threads, so it is created at most once.
    if (componentManager == null) {
      synchronized (lock) {
        if (componentManager == null) {
          componentManager = new OooO00o_2(Hilt_RealPeopleAuthActivity.this);
        }
      }
    }
    return componentManager.OooO0O0();
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return app.hilt.viewmodel.OooOOO_2.OooO00o(this, super.getDefaultViewModelProviderFactory());
  }
}
