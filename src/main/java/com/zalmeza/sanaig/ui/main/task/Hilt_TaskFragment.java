/*
 * Base fragment that builds a Hilt fragment component on demand and injects members the first time
 * the fragment attaches. It also swaps the host context for a component-aware ContextWrapper.
 * getContext, onGetLayoutInflater and both onAttach overloads route through that wrapper, which
 * initContextWrapper creates once and then reuses. Neither the wrapper nor the injected flag is
 * ever reset here, so injection happens at most once per instance.
 */
package com.zalmeza.sanaig.ui.main.task;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import app.hilt.viewmodel.ViewModelFactories;

import dagger.hilt.internal.Preconditions;

import app.fragment.ContextFixFlag;

import com.zalmeza.sanaig.base.BaseFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_TaskFragment extends BaseFragment implements GeneratedComponentManager<Object> {
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    /**
     * Null until initContextWrapper first runs; after that it keeps the same wrapper for the life
     * of the instance.
     */
    public ContextWrapper contextWrapper;
    /**
     * Captured from ContextFixFlag together with the wrapper; when true, getContext keeps
     * returning the wrapper even once the host context is null.
     */
    public boolean isParentHiltContext;
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // Creates the component manager lazily with double-checked locking.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    public final void initContextWrapper() {
        if (contextWrapper == null) {
            Context superContext = super.getContext();
            contextWrapper = FragmentComponentManager.createContextWrapper(superContext, this);
            isParentHiltContext = ContextFixFlag.isFragmentContextFixEnabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Before the first attach the flag is still false and there is no host, so this returns
        // null without building a wrapper.
        if (super.getContext() == null && !isParentHiltContext) return null;
        initContextWrapper();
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
        initContextWrapper();
        // Both onAttach overloads check this flag, so whichever runs first injects and the other
        // skips.
        if (!injected) {
            injected = true;
            TaskFragmentInjector injector = (TaskFragmentInjector) generatedComponent();
            TaskFragment fragment = (TaskFragment) this;
            injector.injectFragment();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater baseLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater's context is wrapped so that views this fragment inflates see the
        // component-aware context.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(baseLayoutInflater, this));
    }

    @Override
    @CallSuper
    @MainThread
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Fails if the fragment reattaches to a different activity, because the existing wrapper
        // would still point at the old one.
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initContextWrapper();
        if (!injected) {
            injected = true;
            TaskFragmentInjector injector = (TaskFragmentInjector) generatedComponent();
            TaskFragment fragment = (TaskFragment) this;
            injector.injectFragment();
        }
    }
}
