/*
 * Grab bag of one-line helpers that concatenate strings into StringBuilders, log or trace values
 * under a tag, add entries to lists and maps, and wrap a throwable into an error Single. None of
 * them keep state. Methods that take a builder mutate it in place, so repeated calls keep growing
 * the same text.
 */
package app.net;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.lava.webrtc.Size;
import com.netease.nimlib.h.a.c;
import com.netease.nimlib.log.c.b.a;
import com.netease.nimlib.push.packet.c.d;
import com.netease.nimlib.push.packet.c.f;
import com.vivo.push.util.u;

import java.io.File;
import java.util.List;

import app.api.AppError;
import app.auth.AlipayAuthSource;
import io.reactivex.rxjava3.internal.operators.single.OooO0O0_2;

public final class MiscUtils {

    public static String concatThreeStrings(String prefix, String s1, String s2) {
        return new StringBuilder(prefix).append(s1).append(s2).toString();
    }

    /**
     * Appends d.a(packet) to out and returns index advanced by one, letting a caller loop with a
     * running position; for index 4 and one 1 the result is 5.
     */
    public static int addEncodedPacket(f packet, List out, int index, int one) {
        out.add(d.a(packet));
        return index + one;
    }

    /**
     * Evaluates a*b + c + d in long arithmetic, wrapping on overflow; for 2, 3, 4, 5 this gives
     * 15.
     */
    public static long computeLong(long a, long b, long c, long d) {
        return a * b + c + d;
    }

    /**
     * Builds the error through the static AppError.ErrorFactory.fromThrowable(e) and hands it to
     * AlipayAuthSource.error.
     */
    public static OooO0O0_2 errorSingle(final AppError.ErrorFactory factory, final Throwable e) {
        return AlipayAuthSource.error(AppError.ErrorFactory.fromThrowable(e));
    }

    /**
     * Integer.toHexString prints the unsigned two's-complement form with no padding, so 255 gives
     * "ff" and -1 gives "ffffffff".
     */
    public static String appendHex(int value, StringBuilder builder, String suffix) {
        builder.append(Integer.toHexString(value));
        builder.append(suffix);
        return builder.toString();
    }

    public static String concatLongValue(String prefix, long value) {
        return new StringBuilder(prefix).append(value).toString();
    }

    public static String appendExceptionLabel(RecyclerView rv, StringBuilder builder) {
        builder.append(rv.exceptionLabel());
        return builder.toString();
    }

    /**
     * Uses the fragment's toString(); a null fragment appends the text "null".
     */
    public static String concatFragment(String prefix, androidx.fragment.app.Fragment fragment, String suffix) {
        return new StringBuilder(prefix).append(fragment).append(suffix).toString();
    }

    public static String concatStrings(String prefix, String suffix) {
        return prefix + suffix;
    }

    public static String appendEncoded(String token, StringBuilder builder, String suffix) {
        builder.append(c.a(token));
        builder.append(suffix);
        return builder.toString();
    }

    public static String appendTwo(StringBuilder builder, String prefix, String suffix) {
        builder.append(prefix);
        builder.append(suffix);
        return builder.toString();
    }

    public static String appendBoolChar(StringBuilder builder, boolean flag, char ch) {
        builder.append(flag);
        builder.append(ch);
        return builder.toString();
    }

    /**
     * Stores a new Size under key, replacing any earlier entry for the same key.
     */
    public static void putSize(int width, int height, java.util.HashMap map, String key) {
        map.put(key, new Size(width, height));
    }

    public static StringBuilder buildThree(String a, String m, String b) {
        return new StringBuilder(a).append(m).append(b);
    }

    /**
     * The exception message is appended to msg before logging, so msg keeps it afterwards; a null
     * message appends "null".
     */
    public static void logExceptionMessage(Exception e, StringBuilder msg, String tag) {
        msg.append(e.getMessage());
        u.a(tag, msg.toString());
    }

    public static void traceLong(String prefix, long value, String tag) {
        com.netease.lava.api.Trace.i(tag, new StringBuilder(prefix).append(value).toString());
    }

    public static void logLong(String prefix, long value, String tag) {
        a.c(tag, new StringBuilder(prefix).append(value).toString());
    }

    /**
     * A relative path is resolved against the process working directory.
     */
    public static boolean fileExists(String path) {
        return new File(path).exists();
    }
}
