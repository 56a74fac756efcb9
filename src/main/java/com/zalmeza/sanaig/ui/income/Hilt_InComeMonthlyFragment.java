/*
 * Gives InComeMonthlyFragment its injection and context handling, because the cast inside onAttach
 * requires this instance to be that subclass. A FragmentComponentManager is built lazily and its
 * component, cast to InComeMonthlyFragmentInjector, injects exactly once. Both onAttach overloads
 * share the injected flag and the cached wrapper, so whichever runs first does the work.
 * getContext and layout inflation hand out wrappers tied to this fragment.
 */
package com.zalmeza.sanaig.ui.income;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.Preconditions;
import app.fragment.ContextFixFlag;
import dagger.hilt.internal.GeneratedComponentManager;
import app.hilt.viewmodel.ViewModelFactories;

import com.zalmeza.sanaig.base.BaseFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;

public abstract class Hilt_InComeMonthlyFragment extends BaseFragment implements GeneratedComponentManager<Object> {
    /**
     * Built on first need and never cleared, so a later attach reuses the same wrapper.
     */
    public ContextWrapper contextWrapper;

    public boolean injected = false;

    public final Object componentLock = new Object();

    /**
     * Volatile plus componentLock gives double-checked lazy creation: at most one manager per
     * fragment even with concurrent callers.
     */
    public volatile FragmentComponentManager componentManager;

    /**
     * Taken from ContextFixFlag when the wrapper is built; decides whether getContext may still
     * return the wrapper once super.getContext() is null.
     */
    public boolean isContextAvailable;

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

    public final void createContextWrapper() {
        if (contextWrapper == null) {
            Context parentContext = super.getContext();
            contextWrapper = FragmentComponentManager.createContextWrapper(parentContext, Hilt_InComeMonthlyFragment.this);
            isContextAvailable = ContextFixFlag.isFragmentContextFixEnabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Example: after detach super.getContext() is null; with the flag false this returns null,
        // with it true the cached wrapper comes back.
        if (super.getContext() == null && !isContextAvailable) {
            return null;
        }
        createContextWrapper();
        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactories.createForFragment(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    @CallSuper
    public final void onAttach(Context context) {
        super.onAttach(context);
        createContextWrapper();
        if (!injected) {
            injected = true;
            InComeMonthlyFragmentInjector injector = (InComeMonthlyFragmentInjector) generatedComponent();
            // Fails fast if this instance is not the expected subclass.
            InComeMonthlyFragment fragment = (InComeMonthlyFragment) this;
            injector.injectInComeMonthlyFragment();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views get a context wrapper tied to this fragment rather than the host's plain
        // inflater context.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @MainThread
    @Override
    @CallSuper
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // True on first attach (no wrapper yet) or when the cached wrapper still leads to this
        // same activity; reattaching to a different activity fails the check below.
        boolean contextPreviouslyCreated = contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity;
        Preconditions.checkState(contextPreviouslyCreated, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        createContextWrapper();
        if (!injected) {
            injected = true;
            InComeMonthlyFragmentInjector injector = (InComeMonthlyFragmentInjector) generatedComponent();
            // Fails fast if this instance is not the expected subclass.
            InComeMonthlyFragment fragment = (InComeMonthlyFragment) this;
            injector.injectInComeMonthlyFragment();
        }
    }
}
