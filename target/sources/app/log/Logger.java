package app.log;

import java.util.List;

/**
 * Logging contract. Depth and tags are passed through to each record, and the short forms pick a
 * default depth.
 */
public interface Logger {
    void logVerbose(String pattern, Object... args);

    void logVerboseTagged(List<String> tags, String pattern, Object... args);

    void logDebug(String pattern, Object... args);

    void logDebugWithDepth(int depth, List<String> tags, String pattern, Object... args);

    void logWarnTagged(List<String> tags, String pattern, Object... args);

    void logWarnWithDepth(int depth, List<String> tags, String pattern, Object... args);

    void logError(String pattern, Object... args);

    void logErrorWithDepth(int depth, List<String> tags, String pattern, Object... args);

    void logErrorTaggedThrowable(List<String> tags, String pattern, Throwable t, Object... args);

    void logErrorWithThrowable(int depth, List<String> tags, String pattern, Throwable t, Object... args);

    /**
     * In LoggerFacade the tag argument becomes the message pattern, not the record tag.
     */
    void logThrowable(String tag, Throwable t, Object... args);

    void logThrowableWithDepth(int depth, String tag, Throwable t, Object... args);

    void assertFailed(Object... args);

    void assertEventNotNull(List tags, Object... args);

    void assertNotUiThread(Object... args);

    void assertServiceNotNull(Object... args);
}
