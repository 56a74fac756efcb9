/*
 * Base class that gives an activity its own Hilt component and runs injection once its context
 * exists. The constructor registers a NewUserContextListener. When that listener fires, it checks
 * and sets the shared injected flag and calls generatedComponent, which builds the
 * ActivityComponentManager on first use and returns its component.
 */
package com.zalmeza.sanaig.ui.newuser;

import androidx.lifecycle.ViewModelProvider;

import com.zalmeza.sanaig.base.BaseActivity;

import app.hilt.viewmodel.ViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_NewUserActivity extends BaseActivity implements GeneratedComponentManager<Object> {
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

    public final Object componentLock = new Object();

    public boolean injected = false;

    public Hilt_NewUserActivity() {
        addOnContextAvailableListener(new NewUserContextListener(this));
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                // Checked again under the lock so that two threads that both saw null create only
                // one manager.
                if (componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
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
