/*
 * Adapts a PayTask to the wallet callback so that the end of loading dismisses the task's loading
 * indicator, while idle notifications do nothing.
 */
package payment.sdk;

import com.alipay.sdk.app.PayTask;

import app.pay.WalletHelper;

public final class DismissLoadingTask implements WalletHelper.Callback {
    public final PayTask payTask;

    public DismissLoadingTask(PayTask payTask) {
        this.payTask = payTask;
    }

    @Override
    public final void onLoadingEnd() {
        payTask.dismissLoading();
    }

    @Override
    public final void onIdle() {

    }
}
