/*
 * Obtains an identifier from the com.heytap.openid service through the shared OppoIdManager
 * singleton. The first call on an instance checks that the package is installed with a version
 * code of at least 1, and stores the result in the static AppConfig flags that later checks read.
 * Retrieval runs under the manager's monitor. If no service is held yet, it binds and waits up to
 * three seconds on manager.lock; otherwise it queries directly. An unavailable package gives null,
 * while a missing service or a remote failure gives an empty string, and calling from the main
 * thread throws.
 */
package app.deviceid;

import app.openid.OppoIdManager;

import app.fetcher.IdFetcher;

import StringUtil.AppConfig;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Looper;
import android.os.RemoteException;

public final class OppoIdFetcher implements IdFetcher {
    /**
     * Per instance only: a new fetcher repeats the package check and overwrites the static
     * AppConfig flags.
     */
    public boolean initialized = false;

    @Override
    public final String getId(final Context context) {
        if (!this.initialized) {
            final OppoIdManager manager = OppoIdManager.Holder.instance;
            final Context appContext = context.getApplicationContext();
            // 已安装 com.heytap.openid 且版本号有效时可用
            boolean available = false;
            try {
                PackageInfo packageInfo = appContext.getPackageManager().getPackageInfo("com.heytap.openid", 0);
                // getLongVersionCode exists from API 28; older releases read the int versionCode
                // field instead.
                if (Build.VERSION.SDK_INT >= 28) {
                    if (packageInfo != null && packageInfo.getLongVersionCode() >= 1L) {
                        available = true;
                    }
                } else if (packageInfo != null && packageInfo.versionCode >= 1) {
                    available = true;
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            AppConfig.oppoAvailable = available;
            AppConfig.initialized = true;
            this.initialized = true;
        }

        final boolean sdkInitialized = AppConfig.initialized;
        if (!sdkInitialized) {
            throw new RuntimeException("SDK Need Init First!");
        }

        // Returns null before the main-thread check, so an unavailable device gets null even on
        // the main thread.
        if (!AppConfig.oppoAvailable) {
            return null;
        }

        if (!sdkInitialized) {
            throw new RuntimeException("SDK Need Init First!");
        }

        final OppoIdManager manager = OppoIdManager.Holder.instance;
        final Context appContext = context.getApplicationContext();
        String id;
        // Locking the shared manager serialises bind-and-query across every fetcher instance, so
        // only one bind attempt is in flight at a time.
        synchronized (manager) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                throw new IllegalStateException("Cannot run on MainThread");
            }
            if (manager.service == null) {
                Intent intent = new Intent();
                intent.setComponent(new ComponentName("com.heytap.openid", "com.heytap.openid.IdentifyService"));
                intent.setAction("action.com.heytap.openid.OPEN_ID_SERVICE");
                if (appContext.bindService(intent, manager.connection, Context.BIND_AUTO_CREATE)) {
                    synchronized (manager.lock) {
                        try {
                            // wait releases manager.lock but not the outer manager monitor, so
                            // other getId callers stay blocked during the up-to-three-second wait.
                            manager.lock.wait(3000L);
                        } catch (InterruptedException e) {
                            // The interruption is logged and swallowed, and the interrupt status
                            // is already cleared, so execution falls through to the service check.
                            e.printStackTrace();
                        }
                    }
                }
                // The service field is checked again rather than trusting the wake-up: a refused
                // bind or a timeout ends with an empty string.
                if (manager.service == null) {
                    id = "";
                } else {
                    try {
                        id = manager.queryId(appContext);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                        id = "";
                    }
                }
            } else {
                try {
                    // A service is already held from an earlier call, so it is queried without
                    // binding again.
                    id = manager.queryId(appContext);
                } catch (RemoteException e) {
                    e.printStackTrace();
                    id = "";
                }
            }
        }
        return id;
    }
}
