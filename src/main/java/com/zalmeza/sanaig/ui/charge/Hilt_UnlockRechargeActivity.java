package com.zalmeza.sanaig.ui.charge;

import androidx.lifecycle.ViewModelProvider;

import com.zalmeza.sanaig.base.BaseActivity;

import app.supplier.Supplier;
import app.hilt.viewmodel.ViewModelFactories;

/**
 * Creates its component on first get() and injects once, when the activity's context first becomes
 * available.
 */
public abstract class Hilt_UnlockRechargeActivity extends BaseActivity implements Supplier {
    public volatile dagger.hilt.android.internal.managers.OooO00o_2 componentManager = null;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public Hilt_UnlockRechargeActivity() {
        addOnContextAvailableListener(new UnlockRechargeContextListener(this));
    }

    @Override
    public final Object get() {
        // The second null check under the lock stops concurrent callers from each building a
        // manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.OooO00o_2(this);
                }
            }
        }
        return componentManager.OooO0O0();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactories.createForActivity(this, super.getDefaultViewModelProviderFactory());
    }
}
