/*
 * Wraps a callback so that any Throwable it throws is logged with a thread name and a stack trace,
 * instead of escaping to the thread that runs it.
 */
package app.oaid.task;

import android.util.Log;

import app.log.LoggerFacade;
import app.support.StringUtil.AppConfig;

public final class LoggingRunnable implements Runnable
{

    public LoggingRunnable(TaskRunner.TaskCallback callback, String s)
    {
        task = callback;
        threadName = s;
        // Captured when the wrapper is built, not when it runs, so the log shows where the task
        // was created even if it runs later on another thread.
        originStackTrace = Log.getStackTraceString(new RuntimeException("origin stacktrace"));
    }

    @Override
    public final void run()
    {
        try
        {
            task.run();
        }
        catch(Throwable throwable)
        {
            // Catches Throwable, so errors as well as exceptions stop here.
            LoggerFacade.getInstance().logThrowableWithDepth(1, AppConfig.start("Thread:").append(threadName).append(" exception\n").append(originStackTrace).toString(), throwable);
        }
    }

    public final String originStackTrace;
    public final String threadName;
    public final Runnable task;
}
