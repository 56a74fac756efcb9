/*
 * Accepts a cached value only if it is a WifiInfo or null.
 */
package device;

import android.net.wifi.WifiInfo;

public final class WifiInfoChecker implements RequestCache.Checker<Object, Boolean> {

    @Override
    public final Boolean check(Object parameter) {
        return parameter instanceof WifiInfo || parameter == null;
    }
}
