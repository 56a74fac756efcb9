/*
 * Fragment base that wires Hilt into the fragment. A lazily built ContextWrapper stands in for the
 * base context, generatedComponent builds one FragmentComponentManager under componentLock, and
 * attach triggers a single injection through SettingsInjector. getContext and both onAttach
 * overloads call initContextWrapper before they use the wrapper.
 */
package com.zalmeza.sanaig.ui.income;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import com.zalmeza.sanaig.base.BaseFragment;

import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import app.fragment.ContextFixFlag;
import dagger.hilt.internal.GeneratedComponentManager;
import app.hilt.viewmodel.ViewModelFactories;

public abstract class Hilt_InComeHomeFragment extends BaseFragment implements GeneratedComponentManager<Object> {
    public ContextWrapper contextWrapper;
    /**
     * Volatile for the unlocked first check in generatedComponent.
     */
    public volatile FragmentComponentManager componentManager = null;
    public boolean disableGetContext;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public final void initContextWrapper() {
        // Only the first call, while the field is null, builds the wrapper; later calls keep it.
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContext = ContextFixFlag.isFragmentContextFixEnabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // A null base context with the flag off gives null, and no wrapper is built.
        if (super.getContext() == null && !disableGetContext) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactories.createForFragment(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        final LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // A new wrapper is made on each call, separate from contextWrapper, and feeds the returned
        // inflater.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @CallSuper
    @MainThread
    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        final ContextWrapper wrapper = contextWrapper;
        // On a second attach, the stored wrapper's activity must be the one passed in; otherwise
        // the check fails with the message below.
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        );
        initContextWrapper();
        // The guard keeps injection to the first onAttach only.
        if (!injected) {
            injected = true;
            ((SettingsInjector)generatedComponent()).injectSettings();
        }
    }

    @CallSuper
    @Override
    public final void onAttach(Context context) {
        // super.onAttach(context) may already have routed through onAttach(Activity), in which
        // case injected is true and nothing more happens.
        super.onAttach(context);
        initContextWrapper();
        if (!injected) {
            injected = true;
            ((SettingsInjector)generatedComponent()).injectSettings();
        }
    }
}
