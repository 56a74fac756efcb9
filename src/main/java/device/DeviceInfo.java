/*
 * Static entry points that read device data through RequestCache.getOrFetch. Each call passes an
 * integer key, two duration pairs, two flags, an optional listener, a checker that accepts only
 * the expected type or null, and a callable that produces the value. A given context is narrowed
 * to its application context before it reaches the callable, and a null context is passed on as
 * null.
 */
package device;

import android.content.Context;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;

import java.util.concurrent.TimeUnit;

import config.ConfigManager;
import pay.PayContext;

public final class DeviceInfo {

    public static NetworkInfo fetchNetworkInfo(Context appContext) {
        return RequestCache.getOrFetch(
                2
                , 10L
                , TimeUnit.SECONDS
                , new NetworkInfoChecker()
                , new NetworkInfoCallable(appContext == null ? null : appContext.getApplicationContext())
                , false
                , 10L
                , TimeUnit.SECONDS
                , null, false);
    }

    public static String fetchApdidToken(Context appContext, PayContext listener) {
        ConfigManager configManager = ConfigManager.getInstance();
        // When the config is disabled, the token is never fetched and an empty string is returned.
        if (!configManager.enabled) {
            return "";
        }
        // Unlike the other fetchers, this passes true as the last flag and uses the 200 ms
        // duration.
        return RequestCache.getOrFetch(1
                , 1L
                , TimeUnit.DAYS
                , new TokenChecker()
                , new ApdidCallable(appContext == null ? null : appContext.getApplicationContext())
                , true
                , 200L
                , TimeUnit.MILLISECONDS
                , listener
                , true);
    }

    public static String fetchUtdid(Context appContext, PayContext listener) {
        // UtdidCallable also receives the listener so that a failed utdid lookup can be logged
        // against it.
        return RequestCache.getOrFetch(3
                , 1L
                , TimeUnit.DAYS
                , new ApdidChecker()
                , new UtdidCallable(appContext == null ? null : appContext.getApplicationContext(), listener)
                , true
                , 3L
                , TimeUnit.SECONDS
                , listener
                , false);
    }

    public static WifiInfo fetchWifiInfo(Context appContext, PayContext listener)
    {
        // This uses the same durations and flags as fetchNetworkInfo; only the key, callable and
        // listener differ.
        return RequestCache.getOrFetch(
                5
                , 10L
                , TimeUnit.SECONDS
                , new WifiInfoChecker()
                , new WifiInfoCallable(appContext == null ? null : appContext.getApplicationContext())
                , false
                , 10L
                , TimeUnit.SECONDS
                , listener
                , false);
    }

}
