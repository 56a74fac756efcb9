package app.support;

import android.app.Activity;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;

public final class TextLayoutCompat {

    public static StaticLayout.Builder createStaticLayoutBuilder(final CharSequence source,
                                                                 final int length,
                                                                 final TextPaint dPaint,
                                                                 final int wValue) {
        return StaticLayout.Builder.obtain(source, 0, length, dPaint, wValue);
    }

    public static void requestPermissions(final Activity activity,
                                          final String[] permissions) {
        activity.requestPermissions(permissions, 1024);
    }

    public static void setMaxLines(final StaticLayout.Builder builder, int value) {
        builder.setMaxLines(value);
    }

    public static void setEllipsize(final StaticLayout.Builder builder,
                                    final TextUtils.TruncateAt where) {
        builder.setEllipsize(where);
    }
}
