/*
 * Serves configuration strings for the default instance, whose id is the fixed string returned by
 * getConfigId. The resource reader, its decoder and the route policy are set up lazily by
 * initConfigReader, which getString and getRoutePolicy call while no reader exists. A lookup
 * rewrites the path to one leading slash, then tries the cache, then a provider registered in
 * ConfigRegistryBase.providers, and finally the reader, decoding values that ValueDecoder marks as
 * encoded.
 */
package app.config;

import app.storage.SecureResourceReader;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;

import configcore.ConfigAccessBase;

import configapi.ConfigRegistryBase;
import configapi.RoutePolicy;

/**
 * Default configuration instance that reads its values lazily from the bundled resources.
 */
public final class ConfigRegistry extends ConfigAccessBase {
    /**
     * Both reader fields are volatile so the unlocked null checks in getString and
     * initConfigReader see them only once assigned; decoder is written first.
     */
    public volatile ValueDecoder decoder;
    public volatile SecureResourceReader reader;
    public final Object lock = new Object();
    /**
     * Stays DEFAULT until initConfigReader resolves it from the region and gateway URL entries.
     */
    public RoutePolicy routePolicy = RoutePolicy.DEFAULT;
    public final HashMap cache = new HashMap();
    public final Context context;
    public final String packageName;

    public ConfigRegistry(Context context, String packageName) {
        this.context = context;
        this.packageName = packageName;
    }

    @Override
    public final String getConfigId() {
        return "DEFAULT_INSTANCE";
    }

    @Override
    public final RoutePolicy getRoutePolicy() {
        Log.d("AGC_ConfigImpl", "getRoutePolicy");
        if (this.routePolicy == null) {
            this.routePolicy = RoutePolicy.DEFAULT;
        }
        // Setup runs only for a DEFAULT policy with no reader, because the policy is resolved
        // inside initConfigReader.
        if (this.routePolicy == RoutePolicy.DEFAULT && this.reader == null) {
            initConfigReader();
        }
        RoutePolicy routePolicy = this.routePolicy;
        return routePolicy != null ? routePolicy : RoutePolicy.DEFAULT;
    }

    @Override
    public final Context getContext() {
        return this.context;
    }

    @Override
    public final String getString(String path) {
        String normalizeKey;
        String decode;
        if (path == null) {
            throw new NullPointerException("path must not be null.");
        }
        if (this.reader == null) {
            initConfigReader();
        }
        // Every leading slash is stripped, so "//a/b" becomes "a/b" and then "/a/b"; an empty path
        // ends up as "/".
        if (path.length() > 0) {
            int i = 0;
            while (i < path.length() && path.charAt(i) == '/') {
                i++;
            }
            normalizeKey = path.substring(i);
        } else {
            normalizeKey = path;
        }
        String fixedPath = "/" + normalizeKey;
        String value = (String) this.cache.get(fixedPath);
        if (value == null) {
            HashMap providers = ConfigRegistryBase.providers;
            ConfigRegistryBase.ConfigValueProvider configValueProvider = providers.containsKey(fixedPath) ? (ConfigRegistryBase.ConfigValueProvider) providers.get(fixedPath) : null;
            value = configValueProvider != null ? configValueProvider.provide(this) : null;
            // A non-null provider result wins over the reader; a null from the provider falls
            // through to the resource value.
            if (value == null) {
                decode = this.reader.getString(fixedPath, null);
                if (ValueDecoder.isEncoded(decode)) {
                    decode = this.decoder.decode(decode, null);
                }
                return decode;
            }
        }
        decode = value;
        return decode;
    }

    public final void initConfigReader() {
        Log.d("AGC_ConfigImpl", "initConfigReader");
        if (this.reader == null) {
            // The second null check inside the lock stops two threads that both passed the first
            // check from each building a reader.
            synchronized (this.lock) {
                if (this.reader == null) {
                    SecureResourceReader newReader = new SecureResourceReader(this.context, this.packageName);
                    // The decoder is set before reader, so a thread that sees a non-null reader
                    // also finds the decoder getString needs.
                    this.decoder = new ValueDecoder(newReader);
                    this.reader = newReader;
                }
                // Only a still-DEFAULT policy is replaced, so a policy already resolved is kept.
                if (this.routePolicy == RoutePolicy.DEFAULT) {
                    if (this.reader != null) {
                        this.routePolicy = RoutePolicyResolver.resolve(this.reader.getString("/region", null), this.reader.getString("/agcgw/url", null));
                    } else {
                        Log.w("AGConnectServiceConfig", "get route fail , config not ready");
                    }
                }
            }
        }
    }
}
