/*
 * Base activity that builds one Hilt activity component per instance on first use. It registers a
 * listener that performs member injection once the activity's context is available. It also wraps
 * the default ViewModel factory so that view models resolve through the component.
 */
package com.zalmeza.sanaig.ui.main.task;

import androidx.lifecycle.ViewModelProvider;

import app.hilt.viewmodel.ViewModelFactories;

import com.zalmeza.sanaig.base.BaseActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_TaskActionActivity extends BaseActivity implements GeneratedComponentManager<Object> {
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public Hilt_TaskActionActivity() {
        // Injection waits for the listener, which calls generatedComponent once a context exists;
        // the listener and this class share the injected flag.
        addOnContextAvailableListener(new TaskActionContextListener(this));
    }

    @Override
    public final Object generatedComponent() {
        // Creates the component manager lazily with double-checked locking.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory is passed to ViewModelFactories, which returns the factory this
        // activity hands out instead of the default one.
        return ViewModelFactories.createForActivity(this, super.getDefaultViewModelProviderFactory());
    }
}
