package app.log;

import app.log.RecordPool;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Shared instance returned by LoggerFacade.getInstance; only record delivery is overridden.
 */
public final class BroadcastLogger extends LoggerFacade {
    /**
     * Sends the record without a tag to all global listeners and to every named listener.
     */
    @Override
    public final void logRecord(final int depth,
                                final int level,
                                final List<String> extraTags,
                                final Throwable throwable,
                                String pattern,
                                Object... args) {
        // Returns early only when both maps are empty, since either one may receive the record.
        if (LogDispatcher.listeners.isEmpty() && LogDispatcher.namedListeners.isEmpty()) return;
        RecordPool recordPool = new RecordPool(4);
        LogRecord rec = (LogRecord) recordPool.record;
        rec.depth = depth;
        rec.level = level;
        rec.threadName = Thread.currentThread().getName();

        rec.throwable = throwable;
        // Combine this logger's tags with the extra tags
        List<String> tags1 = tags;
        if (extraTags != null && extraTags.size() > 0) {
            tags1 = new ArrayList<>();
            tags1.addAll(tags);
            tags1.addAll(extraTags);
        }

        rec.tags = tags1;
        rec.message = format(pattern, args);

        // Broadcast the record to all global listeners
        LogDispatcher.dispatch(rec);

        // Additionally, broadcast to every name-specific listener
        Collection<LogListener> aListeners = LogDispatcher.namedListeners.values();
        // Every named listener gets the record whatever its key. A listener registered both
        // globally and by name receives it twice.
        for (LogListener listener : aListeners) {
            listener.onLog(rec);
        }
    }

}
