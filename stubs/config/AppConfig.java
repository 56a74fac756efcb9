// Stand-in for the behaviour recorder of the Alipay/ZM identity verification SDK, which came with the
// app under this name (the SDK is not served here; the real one sends its records to Alipay). A record
// goes to the Android log; nothing is sent. recordCallback is the name ContainerStartTask uses.
package config;

import android.util.Log;

public final class AppConfig {
    private AppConfig() {
    }

    public static void record(String event) {
        Log.i("VerifyBehavior", event);
    }

    public static void recordCallback(String event) {
        record(event);
    }
}
