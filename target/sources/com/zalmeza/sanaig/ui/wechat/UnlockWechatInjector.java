package com.zalmeza.sanaig.ui.wechat;

/**
 * The object returned by the activity's get() must implement this, or the listener's cast fails.
 */
public interface UnlockWechatInjector {
	void inject();
}
