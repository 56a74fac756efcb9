/*
 * Activity base for the charge popup that registers ChargePopupContextListener in its constructor
 * and lazily owns a single ActivityComponentManager. It also wraps the default ViewModel factory
 * with ViewModelFactories. The listener reads and sets the injected field and calls
 * generatedComponent.
 */
package com.zalmeza.sanaig.ui.charge;

import androidx.lifecycle.ViewModelProvider;

import com.zalmeza.sanaig.base.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManager;
import app.hilt.viewmodel.ViewModelFactories;

/**
 * Creates its component on first generatedComponent() and injects once, when the activity's context first becomes
 * available.
 */
public abstract class Hilt_ChargePopupActivity extends BaseActivity implements GeneratedComponentManager<Object> {
    /**
     * Volatile for the double-checked lock in generatedComponent; null until the first call.
     */
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager = null;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public Hilt_ChargePopupActivity() {
        addOnContextAvailableListener(new ChargePopupContextListener(this));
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
        return componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Passes super's factory into the wrapper rather than discarding it.
        return ViewModelFactories.createForActivity(this, super.getDefaultViewModelProviderFactory());
    }
}
