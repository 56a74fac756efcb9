/*
 * Base of SetSpecialWechatAffinityActivity that joins a ViewBinding activity to Hilt. The
 * constructor registers a listener that injects once a context is available, and
 * generatedComponent builds an ActivityComponentManager on first use, reuses it afterwards and
 * returns its component, which the listener casts to SetSpecialWechatAffinityInjector.
 */
package com.zalmeza.sanaig.ui.wechat;

import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.zalmeza.sanaig.base.BaseBindingActivity;

import kotlin.jvm.functions.Function1;
import dagger.hilt.internal.GeneratedComponentManager;
import app.hilt.viewmodel.ViewModelFactories;

public abstract class Hilt_SetSpecialWechatAffinityActivity<VB extends ViewBinding> extends BaseBindingActivity<VB> implements GeneratedComponentManager<Object> {
	public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
	public final Object componentManagerLock = new Object();

	public boolean injected = false;

	public Hilt_SetSpecialWechatAffinityActivity(Function1<? super LayoutInflater, ? extends VB> inflater) {
		// Unchecked cast through raw Function1, so the binding type VB is not verified here.
		super(inflater);
		// The cast requires every concrete subclass to be a SetSpecialWechatAffinityActivity,
		// otherwise construction throws ClassCastException.
		addOnContextAvailableListener(new SetSpecialWechatAffinityContextListener((SetSpecialWechatAffinityActivity) this));
	}

	// Lazily creates the component manager with double-checked locking.
	@Override
	public final Object generatedComponent() {
		if (componentManager == null) {
			synchronized (componentManagerLock) {
				// Rechecked under the lock so two threads that both saw null cannot each create a
				// manager.
				if (componentManager == null) {
					componentManager = new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
				}
			}
		}
		return componentManager.generatedComponent();
	}

	@Override
	public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		return ViewModelFactories.createForActivity(this, super.getDefaultViewModelProviderFactory());
	}
}
