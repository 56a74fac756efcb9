package device;

import android.content.Context;
import android.net.ConnectivityManager;

import java.util.concurrent.Callable;

public final class NetworkInfoCallable implements Callable {

    public final Context appContext;

    public NetworkInfoCallable(Context context) {
        this.appContext = context;
    }

    @Override
    public final Object call() throws Exception {
        // Throws on a null context; returns null when no network is active.
        ConnectivityManager connectivityManager = (ConnectivityManager) appContext.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        return connectivityManager.getActiveNetworkInfo();
    }
}
