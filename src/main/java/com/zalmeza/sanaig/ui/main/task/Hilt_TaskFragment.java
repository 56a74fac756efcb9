package com.zalmeza.sanaig.ui.main.task;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import com.zalmeza.sanaig.base.BaseFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager$FragmentContextWrapper;

import app.supplier.OooOOO_2;

/**
 * Fragment base that injects on first attach and hands out a wrapped context from getContext
 * instead of the plain one.
 */
public abstract class Hilt_TaskFragment extends BaseFragment implements OooOOO_2 {
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public ViewComponentManager$FragmentContextWrapper contextWrapper;
    public boolean isParentHiltContext;
    public boolean injected = false;

    @Override
    public final Object OooO0O0() {
        // Creates the component manager lazily with double-checked locking.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.OooO0O0();
    }

    /**
     * Builds the wrapper at most once. Later calls keep the first wrapper, and the flag captured
     * with it, even if the underlying context changes.
     */
    public final void initContextWrapper() {
        if (contextWrapper == null) {
            Context superContext = super.getContext();
            contextWrapper = new ViewComponentManager$FragmentContextWrapper(superContext, this);
            isParentHiltContext = app.fragment.OooOO0O_2.OooO00o(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Returns null only while detached and the flag was never set. Once the flag is true, the
        // existing wrapper is still returned after detach.
        if (super.getContext() == null && !isParentHiltContext) return null;
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return app.hilt.viewmodel.OooOOO_2.OooO0O0(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    @CallSuper
    public final void onAttach(Context context) {
        // Must run first so super.getContext() is non-null when the wrapper is built.
        super.onAttach(context);
        initContextWrapper();
        // The flag stops a second injection when both onAttach overloads run or the fragment is
        // attached again.
        if (!injected) {
            injected = true;
            TaskFragmentInjector injector = (TaskFragmentInjector) OooO0O0();
            TaskFragment fragment = (TaskFragment) this;
            injector.injectFragment();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater baseLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Each inflater gets a fresh wrapper around the base inflater; contextWrapper is not
        // reused here.
        return LayoutInflater.from(new ViewComponentManager$FragmentContextWrapper(baseLayoutInflater, this));
    }

    @Override
    @CallSuper
    @MainThread
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // The condition holds on first attach or when the existing wrapper belongs to this same
        // activity; reattaching to another activity breaks it.
        OooO.OooO00o_2.OoooO0O(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initContextWrapper();
        if (!injected) {
            injected = true;
            TaskFragmentInjector injector = (TaskFragmentInjector) OooO0O0();
            TaskFragment fragment = (TaskFragment) this;
            injector.injectFragment();
        }
    }
}
