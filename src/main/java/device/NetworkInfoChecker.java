/*
 * Accepts only a NetworkInfo or null, so having no active network still counts as valid.
 */
package device;

import android.net.NetworkInfo;

public final class NetworkInfoChecker implements RequestCache.Checker<Object, Boolean> {

    @Override
    public final Boolean check(Object parameter) {
        return parameter instanceof NetworkInfo || parameter == null;
    }
}
