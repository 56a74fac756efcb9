/*
 * Receives system network callbacks for a NetworkHelper request: when a network becomes available
 * it caches it in the helper and passes it to the listener, and on loss it only marks the helper's
 * cached network as lost.
 */
package app.net;

import app.support.NetworkResultCallback;

import android.net.ConnectivityManager;
import android.net.Network;

/**
 * registered callback for network changes
 */
public final class NetworkCallbackImpl extends ConnectivityManager.NetworkCallback {

    public final NetworkHelper helper;

    public final NetworkHelper.NetworkListener listener;

    public NetworkCallbackImpl(NetworkHelper helper, NetworkResultCallback listener) {
        this.helper = helper;
        this.listener = listener;
    }

    @Override
    public final void onAvailable(final Network network) {
        // Set just before the listener runs, so an exception thrown by the listener is swallowed
        // rather than reported as a null network.
        boolean notified = false;
        try {
            helper.network = network;
            helper.lost = false;
            notified = true;
            ((NetworkResultCallback) listener).onResult(network);
        }catch (Exception ex){
            if (!notified) {
                helper.network = null;
                ((NetworkResultCallback) listener).onResult(null);
            }
        }
    }

    @Override
    public final void onLost(final Network network) {
        // The network field is kept; NetworkHelper.requestNetwork checks this flag before reusing
        // it.
        helper.lost = true;
    }
}
