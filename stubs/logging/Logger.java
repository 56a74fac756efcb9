// Stand-in for the logger of the Alipay/ZM identity verification SDK, which came with the app under
// this name (the SDK is not served here). tag(name), also called get(name), gives a logger that
// writes to the Android log under that tag.
package logging;

import android.util.Log;

public final class Logger {
    private final String tag;

    private Logger(String tag) {
        this.tag = tag;
    }

    public static Logger tag(String tag) {
        return new Logger(tag);
    }

    public static Logger get(String tag) {
        return tag(tag);
    }

    public void log(int priority, String message, Throwable t) {
        Log.println(priority, tag, message + '\n' + Log.getStackTraceString(t));
    }
}
