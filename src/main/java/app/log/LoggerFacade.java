/*
 * Maps each public logging method onto AbstractLogger.logRecord with a fixed level: 1 for debug
 * and verbose, 2 for info, 3 for warn, 4 for error and throwable calls, 5 for assertFailed.
 * Overloads fill in defaults for depth, tags and throwable and delegate down a chain, e.g.
 * logError to logErrorWithDepth to logErrorWithThrowable to logRecord. Every method here is final,
 * so BroadcastLogger changes delivery only by overriding logRecord.
 */
package app.log;

import java.util.List;

public class LoggerFacade extends AbstractLogger {

    /**
     * Builds a BroadcastLogger on first access, so the shared instance sends untagged records to
     * the global listeners and to every named listener.
     */
    public static final LazyValue holder = new LazyValue() {
        @Override
        public Object compute(Object... args) {
            return new BroadcastLogger();
        }
    };

    /**
     * Retrieves the shared Logger instance, creating it on first use.
     *
     * @return Logger instance
     */
    public static Logger getInstance() {
        return (Logger) holder.get();
    }

    @Override
    public final void logDebug(String pattern, Object... args) {
        // logDebug and logError use depth 1, while verbose, info and the tagged warn and throwable
        // variants use 0.
        logDebugWithDepth(1, null, pattern, args);
    }

    @Override
    public final void logDebugWithDepth(int depth, List<String> tags, String pattern, Object... args) {
        logRecord(depth, 1, tags, null, pattern, args);
    }

    @Override
    public final void logError(String pattern, Object... args) {
        logErrorWithDepth(1, null, pattern, args);
    }

    @Override
    public final void logErrorWithDepth(int depth, List<String> tags, String pattern, Object... args) {
        logErrorWithThrowable(depth, tags, pattern, null, args);
    }

    @Override
    public final void logErrorTaggedThrowable(List<String> tags, String pattern, Throwable t, Object... args) {
        logErrorWithThrowable(0, tags, pattern, t, args);
    }

    @Override
    public final void logWarnWithDepth(int depth, List<String> tags, String pattern, Object... args) {
        logRecord(depth, 3, tags, null, pattern, args);
    }

    @Override
    public final void logWarnTagged(List<String> tags, String pattern, Object... args) {
        logWarnWithDepth(0, tags, pattern, args);
    }

    @Override
    public final void logErrorWithThrowable(int depth, List<String> tags, String pattern, Throwable t, Object... args) {
        logRecord(depth, 4, tags, t, pattern, args);
    }

    @Override
    public final void logThrowable(String tag, Throwable t, Object... args) {
        // The tag argument becomes the message pattern, so any "{}" in it is filled from args.
        logErrorTaggedThrowable(null, tag, t, args);
    }

    @Override
    public final void logThrowableWithDepth(int depth, String tag, Throwable t, Object... args) {
        logErrorWithThrowable(depth, null, tag, t, args);
    }

    @Override
    public final void logVerboseTagged(List<String> tags, String pattern, Object... args) {
        logDebugWithDepth(0, tags, pattern, args);
    }

    @Override
    public final void logVerbose(String pattern, Object... args) {
        logDebugWithDepth(0, null, pattern, args);
    }

    public final void logInfo(String pattern, Object... args) {
        logRecord(0, 2, null, null, pattern, args);
    }

    @Override
    public final void assertFailed(Object... args) {
        // Only the first arg fills the single placeholder; format drops the rest.
        logRecord(0, 5, null, null, "[Assert failed] {}", args);
    }

    @Override
    public final void assertEventNotNull(List tags, Object... args) {
        // The fixed pattern has no placeholder, so format ignores args.
        logErrorTaggedThrowable(tags, "Event is null", null, args);
    }

    @Override
    public final void assertNotUiThread(Object... args) {
        // Logs at warn level 3 with depth 1; the args are ignored because the message has no
        // placeholder.
        logWarnWithDepth(1, null, "can't run in ui thread", args);
    }

    @Override
    public final void assertServiceNotNull(Object... args) {
        logErrorTaggedThrowable(null, "honor# service is null", null, args);
    }

}
