package app.pay;

public final class WalletHelper {

    /**
     * Both implementations shown act only in onLoadingEnd; onIdle is empty in each.
     */
    public interface Callback {

        void onLoadingEnd();

        void onIdle();
    }
}
