package device;

import android.content.Context;
import android.net.wifi.WifiManager;

import java.util.concurrent.Callable;

public final class WifiInfoCallable implements Callable {

    public final Context appContext;

    public WifiInfoCallable(Context context) {
        this.appContext = context;
    }

    @Override
    public final Object call() throws Exception {
        // Throws on a null context, because the application context is read from it.
        WifiManager wifiManager = (WifiManager) appContext.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return wifiManager.getConnectionInfo();
    }
}
