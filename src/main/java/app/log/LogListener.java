package app.log;

/**
 * Invoked synchronously on the logging thread, so an exception thrown here reaches the caller.
 */
public interface LogListener {
    /**
     * Called when a log record is emitted.
     *
     * @param logRecord The encapsulated log information
     */
    void onLog(LogRecord logRecord);

}
