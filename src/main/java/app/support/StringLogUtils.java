/*
 * Static helpers that build strings and builders, log or trace an int or an exception message
 * under a tag, and turn a throwable into an error Observable. The class also acts as an androidx
 * Function whose apply passes a List to ImageCapture.OooOO0, so instances can be handed to code
 * expecting that function type.
 */
package app.support;

import androidx.arch.core.util.Function;

import com.huawei.hms.support.log.HMSLog;

import app.api.AppError;
import io.reactivex.rxjava3.core.Observable;

/**
 * static string/log helpers
 */
public final class StringLogUtils implements Function {

    /**
     * msg is mutated: the exception message, or "null", is appended before logging at error level.
     */
    public static void logException(Exception ex, StringBuilder msg, String tag) {
        msg.append(ex.getMessage());
        HMSLog.e(tag, msg.toString());
    }

    /**
     * Computes (v0 - v1) * t + shift; for example (10 - 4) * 0.5 + 1 = 4.
     */
    public static float lerp(float v0, float v1, float t, float shift) {
        return (v0 - v1) * t + shift;
    }

    public static io.reactivex.rxjava3.internal.operators.observable.ObservableError errorObservable(final AppError.ErrorFactory factory,
                                                                                                    final Throwable e)
    {
        // The Observable.error result is cast to ObservableError, the type the method declares.
        return (io.reactivex.rxjava3.internal.operators.observable.ObservableError) Observable.error(AppError.ErrorFactory.fromThrowable(e));
    }

    // string concat helpers
    public static String concatInt(String str, int val) { return new StringBuilder(str).append(val).toString(); }

    public static String concatString(String a, String b) { return new StringBuilder(a).append(b).toString(); }

    public static StringBuilder buildIntString(String str, int val, String tail) {
        return new StringBuilder(str).append(val).append(tail);
    }

    /**
     * Prints the stack trace to standard error first, then starts a new builder from str.
     */
    public static StringBuilder printStackTraceToBuilder(Exception ex, String str) {
        ex.printStackTrace();
        return new StringBuilder(str);
    }

    public static StringBuilder buildMixedString(String s1, int i1, String s2, int v2, String s3) {
        return new StringBuilder(s1).append(i1).append(s2).append(v2).append(s3);
    }

    /**
     * Returns a mutable HashMap with one entry, so callers can add more.
     */
    public static java.util.HashMap singletonMap(String key, String val) {
        java.util.HashMap m = new java.util.HashMap();
        m.put(key, val);
        return m;
    }

    public static void logDebug(String str, int val, String tag) {
        android.util.Log.d(tag, new StringBuilder(str).append(val).toString());
    }

    public static void traceInfo(String str, int val, String tag) {
        com.netease.lava.api.Trace.i(tag, new StringBuilder(str).append(val).toString());
    }

    // delegates the list to ImageCapture
    @Override
    public Object apply(Object input) {
        // A non-List input throws ClassCastException.
        return androidx.camera.core.ImageCapture.OooOO0((java.util.List) input);
    }
}
