/*
 * Base logger that turns a logging call into a LogRecord and hands it to the static listeners held
 * by LogDispatcher. logRecord fills the record with this logger's tag, level, depth, thread name,
 * throwable and combined tags, and formats the message with format. It then delivers the record to
 * every global listener, and afterwards to the one named listener registered under this logger's
 * tag, if any.
 */
package app.log;

import app.log.RecordPool;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public abstract class AbstractLogger implements Logger {

    public static final ConcurrentHashMap<String, LogListener> registry = new ConcurrentHashMap<>();
    public final ArrayList<String> tags = new ArrayList<>();

    public String tag;

    {
        // Each instance starts with one tag built from its hashCode, such as "logger@12345", so
        // records can be matched to the logger that made them.
        tags.add("logger@" + hashCode());
    }


    /**
     * Replaces each "{}" in the pattern with the next argument; on any failure returns the pattern unchanged.
     */
    public static String format(String pattern, Object... args) {
        String formatte;
        try {
            StringBuilder sb = new StringBuilder();
            // Short path: with no args or no placeholder, the pattern comes back as is.
            if (args.length == 0 || !pattern.contains("{}")) {
                sb.append(pattern);
                return sb.toString();
            }
            final int patternLength = pattern.length();
            int argPosition = 0;
            for (int i = 0; i < patternLength; i++) {
                char current = pattern.charAt(i);


                char next = ' ';
                if (i < patternLength - 1) {
                    next = pattern.charAt(i + 1);
                }

                // Each "{}" pair consumes the next arg, while a null arg or a pair beyond the last
                // arg adds nothing; e.g. format("a{}b{}", 1) gives "a1b".
                if (current == '{' && next == '}') {
                    if (argPosition < args.length) {
                        Object arg = args[argPosition++];
                        if (arg != null) {
                            String stringArg = arg.toString();
                            sb.append(stringArg);
                        }
                    }
                    // Skips the closing brace so it is not copied.
                    i++;
                } else {
                    sb.append(current);
                }
            }
            formatte = sb.toString();
        } catch (Throwable e) {
            formatte = pattern;
        }
        return formatte;
    }

    public void logRecord(final int depth,
                          final int level,
                          final List<String> extraTags,
                          final Throwable throwable,
                          String pattern,
                          Object... args) {
        // No record is built when neither kind of listener is registered.
        if (LogDispatcher.listeners.isEmpty() && LogDispatcher.namedListeners.isEmpty()) return;
        RecordPool recordPool = new RecordPool(4);
        LogRecord rec = (LogRecord) recordPool.record;
        rec.tag = tag;
        rec.depth = depth;
        rec.level = level;
        rec.threadName = Thread.currentThread().getName();

        rec.throwable = throwable;

        // Combine this logger's tags with the extra tags
        List<String> tags1 = tags;
        // Copies into a new list so the extra tags never land in this logger's own tags list;
        // without extras, the record shares that list.
        if (extraTags != null && extraTags.size() > 0) {
            tags1 = new ArrayList<>();
            tags1.addAll(tags);
            tags1.addAll(extraTags);
        }

        rec.tags = tags1;
        rec.message = format(pattern, args);

        // Broadcast the record to all global listeners
        LogDispatcher.dispatch(rec);

        LogListener logListener = null;
        String mTag = tag;
        // Named delivery needs a non-empty tag and always follows the global listeners.
        if (mTag != null && mTag.length() > 0) {
            logListener = LogDispatcher.namedListeners.get(mTag);
        }

        if (logListener != null) {
            logListener.onLog(rec);
        }
    }
}
