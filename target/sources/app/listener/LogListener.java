package app.listener;

/**
 * Receives one log entry: numeric level, tag and message text.
 */
public interface LogListener {
    void log(int level, String tag, String message);
}
