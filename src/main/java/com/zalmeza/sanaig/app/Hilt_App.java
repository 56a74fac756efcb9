package com.zalmeza.sanaig.app;

import android.app.Application;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;

import app.base.ActionCallback;

import app.supplier.Supplier;

public abstract class Hilt_App extends Application implements Supplier {
  public final ApplicationComponentManager componentManager =
      new ApplicationComponentManager(new ComponentSupplier() {});

  @Override
  public final Object get() {
    return componentManager.generatedComponent();
  }

  @CallSuper
  @Override
  public void onCreate() {
    // The component must implement ActionCallback. Its execute() runs before super.onCreate(), so
    // that work finishes before Application setup continues.
    ActionCallback injector = (ActionCallback) get();
    // Throws ClassCastException unless this instance is an App.
    App app = (App) this;
    injector.execute();
    super.onCreate();
  }
}
