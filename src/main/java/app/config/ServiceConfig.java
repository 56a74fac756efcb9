/*
 * Answers configuration lookups from three sources in fixed order: custom values passed to the
 * constructor, providers registered in ConfigRegistryBase.providers, and a reader over either a
 * supplied stream or the bundled resources. The decoder over that reader and the route policy,
 * resolved from the "/region" and "/agcgw/url" entries, are fixed at construction. Provider
 * results are computed on first use and kept in cache, so a provider is not called again for a key
 * already cached. Keys are normalized with RoutePolicyResolver.normalizeKey both when custom
 * values are stored and when they are looked up, so both forms match.
 */
package app.config;

import app.storage.SecureResourceReader;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import configcore.ConfigReaderBase;

import configapi.ConfigAccess;
import configapi.ConfigRegistryBase;
import configapi.RoutePolicy;

import interceptor.ConfigInterceptor;

import org.json.JSONObject;

/**
 * Provides configuration values read either from a given {@link InputStream} or from the bundled resources,
 * combined with custom in-memory values.
 */
public final class ServiceConfig implements ConfigAccess {
    public final HashMap cache = new HashMap();
    public final String configId;
    public final ValueDecoder decoder;
    public final HashMap customConfigMap;
    public final Context context;
    public final List<ConfigInterceptor> interceptors;
    public final String packageName;
    public final ConfigReaderBase reader;
    public final RoutePolicy routePolicy;

    @Override
    public final String getConfigId() {
        return this.configId;
    }

    public ServiceConfig(Context context, InputStream resource, HashMap map, ArrayList arrayList) {
        // Falls back to the given context when getApplicationContext returns null.
        this.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
        this.packageName = this.context.getPackageName();
        // The stream reader is built before the stream is closed here, and a failure to close is
        // only logged.
        if (resource != null) {
            this.reader = new StreamConfigReader(resource, this.packageName);
            try {
                resource.close();
            } catch (IOException e) {
                Log.e("Utils", "Exception when closing the 'Closeable'.");
            }
        } else {
            this.reader = new SecureResourceReader(this.context, this.packageName);
        }
        ConfigReaderBase configReader = this.reader;
        this.decoder = new ValueDecoder(configReader);
        this.routePolicy = RoutePolicyResolver.resolve(configReader.getString("/region", null), this.reader.getString("/agcgw/url", null));
        HashMap hashMap = new HashMap();
        // map must not be null since its entries are iterated; keys that normalize to the same
        // form overwrite each other, the last one iterated winning.
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            hashMap.put(RoutePolicyResolver.normalizeKey((String) entry.getKey()), entry.getValue());
        }
        this.customConfigMap = hashMap;
        this.interceptors = arrayList;
        // The id is the decimal text of a hash over a description, so configs with the same
        // package, route policy, reader string and custom values get the same id.
        this.configId = String.valueOf(("{packageName='" + this.packageName + "', routePolicy=" + this.routePolicy + ", reader=" + this.reader.toString().hashCode() + ", customConfigMap=" + new JSONObject(this.customConfigMap).toString().hashCode() + "}").hashCode());
    }

    @Override
    public final RoutePolicy getRoutePolicy() {
        RoutePolicy routePolicy = this.routePolicy;
        return routePolicy == null ? RoutePolicy.DEFAULT : routePolicy;
    }

    @Override
    public final Context getContext() {
        return this.context;
    }

    @Override
    public final String getString(String path) {
        String decode;
        // A null path yields null instead of throwing, unlike ConfigRegistry.getString.
        if (path == null) {
            decode = null;
        } else {
            String normalizeKey = RoutePolicyResolver.normalizeKey(path);
            String customConfigValue = (String) this.customConfigMap.get(normalizeKey);
            if (customConfigValue != null) {
                return customConfigValue;
            }
            String customValue = getCustomValue(normalizeKey);
            if (customValue != null) {
                return customValue;
            }
            String string = this.reader.getString(normalizeKey, null);
            // Only values ValueDecoder flags as encoded are decoded; others, including null for a
            // missing key, are returned as read.
            if (ValueDecoder.isEncoded(string)) {
                return this.decoder.decode(string, null);
            }
            decode = string;
        }
        return decode;
    }

    public final String getCustomValue(String key) {
        HashMap providers = ConfigRegistryBase.providers;
        // Keys with no registered provider return null without touching the cache.
        if (!providers.containsKey(key)) {
            return null;
        }
        HashMap valueCache = this.cache;
        // Using containsKey rather than a null check means a provider that returned null is cached
        // too and is not asked again.
        if (valueCache.containsKey(key)) {
            return (String) valueCache.get(key);
        }
        ConfigRegistryBase.ConfigValueProvider configValueProvider = (ConfigRegistryBase.ConfigValueProvider) providers.get(key);
        if (configValueProvider == null) {
            return null;
        }
        String provide = configValueProvider.provide(this);
        valueCache.put(key, provide);
        return provide;
    }
}
