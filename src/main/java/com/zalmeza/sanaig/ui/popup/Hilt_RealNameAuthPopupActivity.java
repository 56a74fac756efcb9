/*
 * Abstract activity base holding a lazily built ActivityComponentManager and a wrapped view-model
 * factory. The constructor registers a context-available listener built from this activity, and
 * generatedComponent returns the component produced by the shared manager.
 */
package com.zalmeza.sanaig.ui.popup;

import androidx.lifecycle.ViewModelProvider;

import com.zalmeza.sanaig.base.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManager;
import app.hilt.viewmodel.ViewModelFactories;

public abstract class Hilt_RealNameAuthPopupActivity extends BaseActivity implements GeneratedComponentManager<Object> {
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public Hilt_RealNameAuthPopupActivity() {
        super();
        this.addOnContextAvailableListener(new RealNameAuthContextListener(this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field lets later calls skip the lock, and the
        // second check under the lock stops two threads from each creating a manager.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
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
