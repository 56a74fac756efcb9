/*
 * Holds one process-wide ContextClient that is built lazily. The first get call must pass a
 * Context as its first argument, and arguments to later calls are ignored.
 */
package app.oaid.task;

import android.content.Context;

public final class ClientFactory {
    public static final LazySingleton<Object> factory = new LazySingleton<Object>() {
        @Override
        public final Object create(Object... object) {
            return new ContextClient((Context) object[0]);
        }
    };
}
