/*
 * Reads the utdid for the given context through UtdidProvider. On any Throwable, it logs the
 * error's class name under the listener with the "third" and "GetUtdidEx" labels, and returns an
 * empty string instead.
 */
package device;

import android.content.Context;

import java.util.concurrent.Callable;

import pay.PayContext;
import app.stat.StatHelper;
import utdid.UtdidProvider;

public final class UtdidCallable implements Callable {

    public final Context appContext;

    public final PayContext listener;

    public UtdidCallable(Context context, PayContext listener) {
        this.appContext = context;
        this.listener = listener;
    }

    @Override
    public final Object call() throws Exception {
        String utdid;
        // Defaults to empty so that a failed lookup still yields a String, which the checkers
        // accept.
        String result = "";
        try {
            utdid = UtdidProvider.getUtdid(this.appContext);
            result = utdid;
        } catch (Throwable error) {
            String errorName = error.getClass().getName();
            StatHelper.logEntry(this.listener, "third", "GetUtdidEx", errorName);
        }

        return result;
    }
}
