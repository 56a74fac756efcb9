/*
 * Uncaught-exception handler that logs the throwable, waits three seconds, then hands the thread
 * and throwable to the default handler captured when it was constructed.
 */
package app.container;

import logging.Logger;

public final class CrashHandler implements Thread.UncaughtExceptionHandler {

  public final Thread.UncaughtExceptionHandler defaultHandler;

  public CrashHandler() {
    this.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
  }

  @Override
  public final void uncaughtException(final Thread thread, Throwable e) {
    if (e != null) {
      Logger.get("CrashHandler").log(6, "uncaught exception", e);
    }

    try {
      // An interrupt only shortens the 3000 ms wait.
      Thread.sleep(3000);
    } catch (InterruptedException e2) {
      e2.printStackTrace();
    }

    // With no earlier default handler, the exception is only logged.
    if (this.defaultHandler != null) {
      defaultHandler.uncaughtException(thread, e);
    }
  }
}
