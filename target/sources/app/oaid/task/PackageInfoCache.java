package app.oaid.task;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import androidx.annotation.Nullable;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Process-wide lookup caches keyed by context hash and package name. Each check, lookup and write
 * happens under the map's own lock, so a key is not fetched twice at once.
 */
public final class PackageInfoCache
{
    public static final ConcurrentHashMap packageExistsCache = new ConcurrentHashMap();
    public static final ConcurrentHashMap packageInfoCache = new ConcurrentHashMap();

    @Nullable
    public static PackageInfo getPackageInfo2(int i, String s, Context context)
    {
        String s2;
        // Prefer the application context so calls from different components share one cache key.
        Context context2 = context.getApplicationContext();
        if(context2 != null)
        {
            context = context2;
        }
        // Key example: flags 0, context hash 12345 and package "pkg" give "0:12345@pkg".
        s2 = (new StringBuilder()).append(i).append(":").append(context.hashCode()).append("@").append(s).toString();
        ConcurrentHashMap concurrenthashmap = packageInfoCache;
        synchronized(concurrenthashmap)
        {
            PackageManager packagemanager;
            if(!concurrenthashmap.containsKey(s2))
            {
                try
                {
                    packagemanager = context.getPackageManager();
                    concurrenthashmap.put(s2, packagemanager.getPackageInfo(s, i));
                }
                // failed lookups are not cached, so a later call tries again
                catch(Throwable throwable) { }
            }
            return (PackageInfo)packageInfoCache.get(s2);
        }
    }

    public static boolean hasPackage(Context context, String s)
    {
        String s2;
        Context context2 = context.getApplicationContext();
        if(context2 != null)
        {
            context = context2;
        }
        s2 = (new StringBuilder()).append(context.hashCode()).append("@").append(s).toString();
        ConcurrentHashMap concurrenthashmap = packageExistsCache;
        synchronized(concurrenthashmap)
        {
            PackageManager packagemanager;
            if(!concurrenthashmap.containsKey(s2))
            {
                try
                {
                    packagemanager = context.getPackageManager();
                    Boolean boolean3 = Boolean.valueOf(packagemanager.getPackageInfo(s, 16384) != null);
                    concurrenthashmap.put(s2, boolean3);
                }
                catch(Throwable throwable)
                {
                    // Unlike getPackageInfo2, any failure, including a missing package, is cached
                    // as false and never retried.
                    packageExistsCache.put(s2, Boolean.FALSE);
                }
            }
            return Boolean.TRUE.equals(packageExistsCache.get(s2));
        }
    }

    @Nullable
    public static String getVersionName(Context context)
    {
        // Returns an empty string when this app's own package info cannot be read; versionName
        // itself may still be null.
        PackageInfo packageinfo = getPackageInfo2(0, context.getPackageName(), context);
        if(packageinfo == null)
            return "";
        else
            return packageinfo.versionName;
    }
}
