/*
 * Lets a BlackListFragment take part in Hilt: it builds a fragment component on demand, returns a
 * context wrapper in place of the host context, and injects members once on attach. Each onAttach
 * overload first builds the wrapper through initializeComponentContext, then casts the component
 * to BlackListInjector and calls injectMembers2. The injected flag and contextWrapper are shared
 * by these calls.
 */
package com.zalmeza.sanaig.ui.main.message;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import com.zalmeza.sanaig.base.BaseFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;

import dagger.hilt.internal.Preconditions;
import app.fragment.ContextFixFlag;
import dagger.hilt.internal.GeneratedComponentManager;
import app.hilt.viewmodel.ViewModelFactories;

public abstract class Hilt_BlackListFragment extends BaseFragment implements GeneratedComponentManager<Object> {
    public ContextWrapper contextWrapper = null;
    /**
     * Set from ContextFixFlag when the wrapper is first built; while it is true, getContext keeps
     * returning the wrapper even after the base context becomes null.
     */
    public boolean hasContext;
    public volatile FragmentComponentManager componentManager = null;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override // dagger.hilt.internal.GeneratedComponentManager
    public final Object generatedComponent() {
        // The second null check under componentLock allows only one FragmentComponentManager per
        // fragment.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // Before attach the base context is null and hasContext is false, so this returns null;
        // otherwise the wrapper is built if needed and returned.
        if (super.getContext() == null && !this.hasContext) {
            return null;
        }
        initializeComponentContext();
        return this.contextWrapper;
    }

    public final void initializeComponentContext() {
        // Because of this null check, the wrapper and hasContext are fixed by the first call and
        // are not rebuilt on a later attach.
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.hasContext = ContextFixFlag.isFragmentContextFixEnabled(super.getContext());
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactories.createForFragment(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Rebuilds the inflater from a wrapper around the parent inflater and this fragment, so
        // inflated views get that wrapper as their context.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override // androidx.fragment.app.Fragment
    @CallSuper
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        // super.onAttach(context) can call onAttach(Activity), which injects first; this check
        // then returns, so members are injected once.
        if (this.injected) {
            return;
        }
        this.injected = true;
        BlackListInjector injector = (BlackListInjector) generatedComponent();
        BlackListFragment fragment = (BlackListFragment) this;
        injector.injectMembers2();
    }

    @Override // androidx.fragment.app.Fragment
    @CallSuper
    @MainThread
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // On the first attach contextWrapper is null and the check passes; on later attaches the
        // wrapper's activity must match the given one, or checkState throws IllegalStateException.
        ContextWrapper viewComponentManager$FragmentContextWrapper = this.contextWrapper;
        // A retained fragment would be re-attached to a different activity.
        Preconditions.checkState(viewComponentManager$FragmentContextWrapper == null || FragmentComponentManager.findActivity(viewComponentManager$FragmentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        if (this.injected) {
            return;
        }
        this.injected = true;
        BlackListInjector injector = (BlackListInjector) generatedComponent();
        BlackListFragment fragment = (BlackListFragment) this;
        injector.injectMembers2();
    }
}
