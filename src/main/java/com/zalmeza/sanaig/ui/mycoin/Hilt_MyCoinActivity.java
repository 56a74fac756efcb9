package com.zalmeza.sanaig.ui.mycoin;

import androidx.lifecycle.ViewModelProvider;

import com.zalmeza.sanaig.base.BaseActivity;

import dagger.hilt.android.internal.managers.OooO00o_2;

import app.supplier.OooOOO_2;

/**
 * Activity base that injects itself through a listener registered in the constructor; the injected
 * flag keeps injection to a single run.
 */
public abstract class Hilt_MyCoinActivity extends BaseActivity implements OooOOO_2 {
    public volatile OooO00o_2 componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public Hilt_MyCoinActivity() {
        addOnContextAvailableListener(new MyCoinContextListener(this));
    }

    @Override
    public final Object OooO0O0() {
        // Creates the component manager lazily with double-checked locking.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new OooO00o_2(this);
                }
            }
        }
        return componentManager.OooO0O0();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps, rather than replaces, the factory supplied by the superclass.
        return app.hilt.viewmodel.OooOOO_2.OooO00o(this, super.getDefaultViewModelProviderFactory());
    }
}
