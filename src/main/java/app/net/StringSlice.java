/*
 * String slicing and concatenation helpers, plus one that appends to a builder and traces the
 * result under a tag.
 */
package app.net;

public final class StringSlice {

    /**
     * The end index is the length plus delta, so delta is usually zero or negative; "abcdef" with
     * delta -2 and begin 1 gives "bcd". A begin past the end, or an end past the length, throws
     * StringIndexOutOfBoundsException.
     */
    public static String substringTail(String str, int delta, int begin) {
        return str.substring(begin, str.length() + delta);
    }

    /**
     * For "x", 3, ":", 4 this gives "x3:4".
     */
    public static String concatInts(String a, int i1, String sep, int i2) {
        return new StringBuilder(a).append(i1).append(sep).append(i2).toString();
    }

    public static String appendChar(StringBuilder sb, String prefix, char ch) {
        sb.append(prefix);
        sb.append(ch);
        return sb.toString();
    }

    public static StringBuilder buildLong(String b1, long value, String m1, String m2) {
        return new StringBuilder(b1).append(value).append(m1).append(m2);
    }

    public static StringBuilder buildFive(String h, String r1, String f1, String f2, String m) {
        return new StringBuilder(h).append(r1).append(f1).append(f2).append(m);
    }

    public static StringBuilder buildPair(String base, String extra) {
        return new StringBuilder().append(base).append(extra);
    }

    public static void traceAppend(StringBuilder sb, String prefix, String tag) {
        sb.append(prefix);
        com.netease.lava.api.Trace.i(tag, sb.toString());
    }
}
