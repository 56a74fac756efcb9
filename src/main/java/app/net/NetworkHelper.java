/*
 * Obtains a network with internet capability over cellular transport and delivers it to a
 * NetworkResultCallback. A cached network is reused while it is not marked lost and the
 * connectivity manager still reports it available; otherwise the previous callback is unregistered
 * and a new NetworkCallbackImpl is registered, which later fills the cached network and lost flag
 * and calls the listener. The helper is shared as one lazily created process-wide instance.
 */
package app.net;

import app.support.NetworkResultCallback;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.NetworkRequest;

import java.lang.reflect.Method;

/**
 * helper that requests network
 */
public final class NetworkHelper {

    /**
     * Calls the hidden getMobileDataEnabled method through reflection; any failure, such as the
     * method being absent or the invoke throwing, yields false.
     */
    public static boolean isMobileDataEnabled(ConnectivityManager manager) {
        boolean result = false;
        try {
            Method m;
            m = ConnectivityManager.class.getDeclaredMethod("getMobileDataEnabled");
            m.setAccessible(true);
            result = (boolean) m.invoke(manager);
        } catch (Exception e) {
            result = false;
        }
        return result;
    }

    public interface NetworkListener {
    }

    /**
     * Written from NetworkCallbackImpl's callbacks and read in requestNetwork, possibly on
     * different threads, hence volatile.
     */
    public volatile Network network;

    public volatile boolean lost;

    public NetworkCallbackImpl networkCallback;

    public final ConnectivityManager connectivityManager;

    public static volatile NetworkHelper instance;

    /**
     * If the service lookup throws, connectivityManager stays null and every requestNetwork call
     * reports null at once.
     */
    public NetworkHelper(Context context) {
        ConnectivityManager manager = null;
        try {
            manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        }catch (Exception e) {
            e.printStackTrace();
        }
        connectivityManager = manager;
    }

    /**
     * Double-checked locking on the volatile field; only the first caller's context is used, and
     * later contexts are ignored.
     */
    public static NetworkHelper getInstance(Context context) {
        if(instance == null) {
            synchronized (NetworkHelper.class) {
                if(instance == null) {
                    instance = new NetworkHelper(context);
                }
            }
        }

        return instance;
    }

    public final void requestNetwork(NetworkResultCallback listener) {
        Network result = null;
        if(connectivityManager != null) {
            NetworkInfo networkInfo;
            // Reuse needs all three: a cached network, no loss reported since, and NetworkInfo
            // that exists and says available.
            if(network != null && !lost && (networkInfo = connectivityManager.getNetworkInfo(network)) != null && networkInfo.isAvailable()) {
                result = network;
            }else {
                if(networkCallback != null) {
                    try {
                        // If unregistering throws, the reference is dropped; it is replaced below
                        // either way.
                        connectivityManager.unregisterNetworkCallback(networkCallback);
                    } catch (Exception e) {
                        networkCallback = null;
                    }
                }

                // use cellular network.
                NetworkRequest networkRequest = new NetworkRequest.Builder()
                        .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                        .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
                        .build();
                networkCallback = new NetworkCallbackImpl(this, listener);
                try {
                    // On success the result is delivered later by the callback's onAvailable, so
                    // this path returns without calling the listener.
                    connectivityManager.requestNetwork(networkRequest, networkCallback);
                    return;
                }catch (Exception ex) {
                    // request failed, report no network
                }
            }
        }
        // Reached with the reusable network, or with null when there is no connectivity manager or
        // the request threw.
        listener.onResult(result);
    }
}
