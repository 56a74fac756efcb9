/*
 * Registers itself as the default uncaught-exception handler and keeps whichever handler was set
 * before. On a crash, each registered ParamSource whose config has trackCrash set saves the
 * throwable through ByteTableBuilder. The crash then goes on to the earlier handler, or the
 * process is ended when there was none.
 */
package app.oaid.task;

import app.call.ByteTableBuilder;

import androidx.annotation.NonNull;

public final class CrashHandler implements java.lang.Thread.UncaughtExceptionHandler {
    public final Thread.UncaughtExceptionHandler defaultHandler;

    /**
     * install checks this under the class lock, so repeated calls create and register only one
     * handler and a crash is not saved twice.
     */
    public static volatile CrashHandler instance;

    public CrashHandler() {
        // Captured before this handler is registered, so the previous handler stays reachable for
        // delegation. It may be null.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    public static synchronized void install() {
        if (instance != null)
            return;
        instance = new CrashHandler();
    }

    @Override
    public final void uncaughtException(@NonNull Thread t, @NonNull Throwable e) {
        System.currentTimeMillis();
        Filter filter = new Filter();
        for (ParamSource paramSource : ParamSource.instances) {
            filter.accept(paramSource);
        }
        for (ParamSource paramSource : ParamSource.instances) {
            // Sources without a config are skipped rather than failing inside the crash path.
            if (paramSource.getConfig() != null) {
                if (paramSource.getConfig().trackCrash) {
                    ByteTableBuilder.saveCrash(paramSource.getEngine(), e);
                }
            }
        }
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(t, e);
        } else {
            // no previous handler: terminate the process
            try {
                android.os.Process.killProcess(android.os.Process.myPid());
                // Exit code 10 is reached only if killProcess has not already ended the process.
                // Failures here are swallowed because the process is going down either way.
                System.exit(10);
            } catch (Throwable throwable) {
            }
        }
    }

    public static final class Filter {
        public final boolean accept(ParamSource paramSource) {
            if (paramSource.getConfig() != null) {
                paramSource.getConfig().getClass();
            }
            return false;
        }
    }
}
