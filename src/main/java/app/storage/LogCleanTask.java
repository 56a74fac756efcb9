/*
 * Runnable that runs SecureResourceReader.cleanOldLogs for one reader and hands any exception to
 * MapUtils.logException, so no exception escapes the executing thread.
 */
package app.storage;

// 日志上报
public final class LogCleanTask implements Runnable {
    public final SecureResourceReader reader;

    public LogCleanTask(final SecureResourceReader reader) {
        this.reader = reader;
    }

    @Override
    public final void run() {
        try {
            // 清理日志
            SecureResourceReader.cleanOldLogs(this.reader);
        } catch (final Exception e) {
            MapUtils.logException(e);
        }
    }
}
