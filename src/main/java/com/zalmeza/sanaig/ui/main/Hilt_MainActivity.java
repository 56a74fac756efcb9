/*
 * Gives MainActivity a Hilt activity component that is built on first use, and a default
 * view-model factory made by ViewModelFactories.createForActivity from the superclass factory. The
 * constructor passes the binding factory to BaseBindingActivity and registers a
 * ContextAvailableListener for the activity. generatedComponent creates one
 * ActivityComponentManager and asks it for the component.
 */
package com.zalmeza.sanaig.ui.main;

import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.zalmeza.sanaig.base.BaseBindingActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import kotlin.jvm.functions.Function1;
import app.inject.ContextAvailableListener;
import dagger.hilt.internal.GeneratedComponentManager;
import app.hilt.viewmodel.ViewModelFactories;

public abstract class Hilt_MainActivity<VB extends ViewBinding> extends BaseBindingActivity<VB> implements GeneratedComponentManager<Object> {
    public volatile ActivityComponentManager componentManager = null;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public Hilt_MainActivity(Function1<? super LayoutInflater, ? extends VB> viewBindingFactory) {
        // The binding factory is cast through a raw Function1, so its type argument is not checked at
        // this point.
        super(viewBindingFactory);
        // The cast to MainActivity runs during construction, so any other concrete subclass fails
        // with ClassCastException when it is built.
        addOnContextAvailableListener(new ContextAvailableListener((MainActivity) this));
    }

    @Override // dagger.hilt.internal.GeneratedComponentManager
    public final Object generatedComponent() {
        // Double-checked locking: the volatile read skips the lock once the manager is set, and
        // the second check under componentLock stops concurrent first callers from creating two
        // managers.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override // androidx.activity.ComponentActivity
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactories.createForActivity(this, super.getDefaultViewModelProviderFactory());
    }
}
