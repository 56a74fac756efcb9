/*
 * Application base that builds its dependency component lazily through
 * ApplicationComponentManager, then runs it once at startup before the platform onCreate
 * continues.
 */
package com.zalmeza.sanaig.app;

import android.app.Application;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;

import dagger.hilt.internal.GeneratedComponentManager;

import app.base.ActionCallback;
import app.base.AppComponent;
import app.context.AppContextHolder;

public abstract class Hilt_App extends Application implements GeneratedComponentManager<Object> {
  public final ApplicationComponentManager componentManager =
      new ApplicationComponentManager(new ComponentSupplier() {
        @Override
        public Object get() {
          // The component receives a holder wrapping this Application.
          return new AppComponent(new AppContextHolder(Hilt_App.this));
        }
      });

  @Override
  public final Object generatedComponent() {
    return componentManager.generatedComponent();
  }

  @CallSuper
  @Override
  public void onCreate() {
    // The cast throws ClassCastException if the component is not an ActionCallback; execute runs
    // before super.onCreate.
    ActionCallback injector = (ActionCallback) generatedComponent();

    App app = (App) this;
    injector.execute();
    super.onCreate();
  }
}
