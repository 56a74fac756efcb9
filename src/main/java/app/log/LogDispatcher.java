/*
 * Holds the static listener registries that all loggers share: a set of global listeners and a map
 * of listeners keyed by tag; dispatch delivers only to the global set.
 */
package app.log;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

public final class LogDispatcher {

    // =========================
    // Listener Maps
    // =========================

    // Global listeners that receive every log record
    public static final CopyOnWriteArraySet<LogListener> listeners = new CopyOnWriteArraySet<>();

    // Listeners keyed by logger tag
    public static final ConcurrentHashMap<String, LogListener> namedListeners = new ConcurrentHashMap<>();

    // =========================
    // Dispatch Logic
    // =========================

    public static void dispatch(LogRecord logRecord) {
        if (logRecord == null) return;

        if (listeners.isEmpty()) {
            return;
        }
        // Copy-on-write iteration walks a snapshot, so listeners added or removed during dispatch
        // do not affect this pass.
        for (LogListener listener : listeners) {
            listener.onLog(logRecord);
        }
    }
}
