/*
 * Base activity that lazily builds one ActivityComponentManager and hands out its component. Its
 * constructor registers AVBillContextListener, so injection happens once the activity's context is
 * available. It also wraps the default ViewModel factory through ViewModelFactories.
 */
package com.zalmeza.sanaig.ui.av;

import androidx.lifecycle.ViewModelProvider;

import com.zalmeza.sanaig.base.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManager;
import app.hilt.viewmodel.ViewModelFactories;

public abstract class Hilt_AVBillActivity extends BaseActivity implements GeneratedComponentManager<Object> {
    /**
     * Volatile so the unlocked null check sees a manager published by another thread.
     */
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager = null;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public Hilt_AVBillActivity() {
        addOnContextAvailableListener(new AVBillContextListener(this));
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
                }
            }
        }
        // The manager is built at most once, by the double-checked lock above.
        return componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactories.createForActivity(this, super.getDefaultViewModelProviderFactory());
    }
}
