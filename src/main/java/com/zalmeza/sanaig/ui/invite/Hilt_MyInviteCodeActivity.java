package com.zalmeza.sanaig.ui.invite;

import androidx.lifecycle.ViewModelProvider;

import com.zalmeza.sanaig.base.BaseActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import app.hilt.viewmodel.ViewModelFactories;

/**
 * Both the component and injection are tied to this activity: the component is built lazily in
 * generatedComponent(), and injection runs once through the listener added in the constructor.
 */
public abstract class Hilt_MyInviteCodeActivity extends BaseActivity implements GeneratedComponentManager<Object> {
    public volatile ActivityComponentManager componentManager = null;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public Hilt_MyInviteCodeActivity() {
        // The listener is added in the constructor so it is in place before the context becomes
        // available.
        addOnContextAvailableListener(new MyInviteCodeContextListener(this));
    }

    @Override // dagger.hilt.internal.GeneratedComponentManager
    public final Object generatedComponent() {
        // The volatile field and the second null check under the lock mean only one manager is
        // ever created, even when called from several threads.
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
        // Final, so subclasses cannot skip wrapping the default factory.
        return ViewModelFactories.createForActivity(this, super.getDefaultViewModelProviderFactory());
    }
}
