/*
 * Small string-building and logging shortcuts: each builds text from a prefix, a value and a
 * suffix, and the logging ones hand the result to HMSLog or the lava Trace class under the given
 * tag.
 */
package app.net;

public final class LogStringUtils {

    public static void logInfo(String prefix, int value, String tag) {
        com.huawei.hms.support.log.HMSLog.i(tag, new StringBuilder(prefix).append(value).toString());
    }

    /**
     * Adds base to the string's hash and multiplies, wrapping on int overflow; for "a" (hash 97),
     * base 3 and multiplier 2 the result is 200.
     */
    public static int hashCombine(String str, int base, int multiplier) {
        return (str.hashCode() + base) * multiplier;
    }

    public static String concatIntSuffix(String prefix, int value, String suffix) {
        return new StringBuilder(prefix).append(value).append(suffix).toString();
    }

    public static String concatThree(String s1, String s2, String s3) {
        return s1 + s2 + s3;
    }

    /**
     * The caller's builder is changed in place, and the returned string holds everything it
     * already contained plus the appended value and char.
     */
    public static String appendIntChar(StringBuilder sb, int value, char ch) {
        sb.append(value);
        sb.append(ch);
        return sb.toString();
    }

    public static String appendThree(StringBuilder sb, String s1, String s2, String s3) {
        sb.append(s1);
        sb.append(s2);
        sb.append(s3);
        return sb.toString();
    }

    public static String appendIntString(StringBuilder sb, int value, String suffix) {
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }

    public static StringBuilder newBuilderFrom(String source) {
        return new StringBuilder().append(source);
    }

    /**
     * Returns the builder rather than a string, so callers can keep appending.
     */
    public static StringBuilder concatLong(String prefix, long value, String suffix) {
        return new StringBuilder(prefix).append(value).append(suffix);
    }

    public static void traceBoolean(String prefix, boolean value, String tag) {
        com.netease.lava.api.Trace.i(tag, new StringBuilder(prefix).append(value).toString());
    }

    /**
     * Appends in the order v1, s1, v2, s2 and returns nothing; the caller reads the builder
     * afterwards.
     */
    public static void appendMixed(StringBuilder sb, int v1, String s1, int v2, String s2) {
        sb.append(v1);
        sb.append(s1);
        sb.append(v2);
        sb.append(s2);
    }

    public static void appendLong(StringBuilder sb, String s1, long v, String s2) {
        sb.append(s1);
        sb.append(v);
        sb.append(s2);
    }
}
