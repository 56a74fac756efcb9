package com.zalmeza.sanaig.ui.wechat;

import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.zalmeza.sanaig.base.BaseBindingActivity;

import function.Dispatcher;
import app.supplier.Supplier;
import app.hilt.viewmodel.ViewModelFactories;

/**
 * Only StopSingleCertActivity may extend this, because the constructor casts this to it.
 */
public abstract class Hilt_StopSingleCertActivity<VB extends ViewBinding> extends BaseBindingActivity<VB> implements Supplier {
	public volatile dagger.hilt.android.internal.managers.OooO00o_2 componentManager;
	public final Object componentManagerLock = new Object();

	public boolean injected = false;

	public Hilt_StopSingleCertActivity(StopSingleCertActivity.StopSingleCertInflater inflater) {
		// Unchecked cast through raw Dispatcher, so VB is not verified here.
		super((Dispatcher<? super LayoutInflater, ? extends VB>) (Dispatcher) inflater);
		addOnContextAvailableListener(new StopSingleCertContextListener((StopSingleCertActivity) this));
	}

	// Lazily creates the component manager with double-checked locking.
	@Override
	public final Object get() {
		if (componentManager == null) {
			synchronized (componentManagerLock) {
				// Checked again under the lock so that racing threads create only one manager.
				if (componentManager == null) {
					componentManager = new dagger.hilt.android.internal.managers.OooO00o_2(this);
				}
			}
		}
		return componentManager.OooO0O0();
	}

	/**
	 * Hands the superclass factory on as the delegate.
	 */
	@Override
	public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		return ViewModelFactories.createForActivity(this, super.getDefaultViewModelProviderFactory());
	}
}
