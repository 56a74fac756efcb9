/*
 * Generic base for AboutActivity that combines view-binding setup with a lazily built Hilt
 * component. The binding inflater goes straight to BaseBindingActivity. The constructor then
 * registers an AboutContextListener, which injects once through generatedComponent and the shared
 * injected flag.
 */
package com.zalmeza.sanaig.ui.setting;

import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.zalmeza.sanaig.base.BaseBindingActivity;

import app.hilt.viewmodel.ViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import kotlin.jvm.functions.Function1;

public abstract class Hilt_AboutActivity<VB extends ViewBinding> extends BaseBindingActivity<VB> implements GeneratedComponentManager<Object> {
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

    public final Object componentLock = new Object();

    public boolean injected = false;

    public Hilt_AboutActivity(Function1<? super LayoutInflater, ? extends VB> bindingInflater) {
        super(bindingInflater);
        // Casting this means every instance must be an AboutActivity; any other subclass throws
        // ClassCastException during construction.
        addOnContextAvailableListener(new AboutContextListener((AboutActivity) this));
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
        // Passes ViewModelFactories both this activity and the superclass's default factory, and
        // returns the factory it builds from them.
        return ViewModelFactories.createForActivity(this, super.getDefaultViewModelProviderFactory());
    }

}
