package com.zalmeza.sanaig.ui.youth;

/**
 * The object returned by the activity's get() must implement this, or the listener's cast fails.
 */
public interface YouthModeInjector {
	void inject();
}
