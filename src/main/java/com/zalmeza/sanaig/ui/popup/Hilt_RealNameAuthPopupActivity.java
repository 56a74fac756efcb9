package com.zalmeza.sanaig.ui.popup;

import androidx.lifecycle.ViewModelProvider;

import com.zalmeza.sanaig.base.BaseActivity;

import component.ComponentHolder;
import viewmodel.ViewModelFactories;

public abstract class Hilt_RealNameAuthPopupActivity extends BaseActivity implements ComponentHolder {
    public volatile dagger.hilt.android.internal.managers.OooO00o_2 componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public Hilt_RealNameAuthPopupActivity() {
        super();
        // Registered in the constructor so the listener is in place before the context becomes
        // available.
        this.addOnContextAvailableListener(new RealNameAuthContextListener(this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field keeps the unlocked read from seeing a
        // half-built manager, so only one is created.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.OooO00o_2(this);
                }
            }
        }
        return componentManager.OooO0O0();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
