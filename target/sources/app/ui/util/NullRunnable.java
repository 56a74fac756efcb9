package app.ui.util;

import android.content.Context;
import android.os.Handler;

/**
 * Runnable that only holds a key object; running it throws a NullPointerException.
 */
public final class NullRunnable implements Runnable {
    public final Object key;

    public NullRunnable(Context context, Object key, Handler handler) {
        this.key = key;
    }

    @Override
    public final void run() {
        throw null;
    }
}
