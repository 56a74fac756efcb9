/*
 * Adapts an AuthTask to the wallet callback: the end of loading is passed to AuthTask.a, and the
 * idle notification does nothing.
 */
package payment.sdk;

import com.alipay.sdk.app.AuthTask;

import app.pay.WalletHelper;

public final class AuthTaskCallback implements WalletHelper.Callback {
    public final AuthTask authTask;

    public AuthTaskCallback(AuthTask authTask) {
        this.authTask = authTask;
    }

    @Override
    public final void onLoadingEnd() {
        AuthTask.a(authTask);
    }

    @Override
    public final void onIdle() {

    }
}
