package app.statusbar;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;

import java.lang.reflect.Field;

/**
 * Resolved once by reflection when the class loads. A missing member leaves null or 0 rather than
 * throwing.
 */
public final class StatusBarFlags {

    /** The Constant lightStatusBarFlag. */
    public static final int lightStatusBarFlag;
    /**
     * The status bar color field.
     * {@link WindowManager.LayoutParams#statusBarColor}.
     */
    public static final Field statusBarColorField;

    static {
        try {
            Activity.class.getMethod("setStatusBarDarkIcon", int.class);
        } catch (NoSuchMethodException th) {
            // ignore
        }

        try {
            Activity.class.getMethod("setStatusBarDarkIcon", boolean.class);
        } catch (NoSuchMethodException th) {
            // ignore
        }

        Field field = null;
        try {
            field = WindowManager.LayoutParams.class.getField("statusBarColor");
        } catch (NoSuchFieldException e) {
        }
        statusBarColorField = field;

        // Stays 0 if the constant is absent, and callers then make no visibility change.
        int flag = 0;
        try {
            final Field flagField = View.class.getField("SYSTEM_UI_FLAG_LIGHT_STATUS_BAR");
            flag = flagField.getInt(null);
        } catch (NoSuchFieldException e) {
            // Do nothing.
        } catch (IllegalAccessException e) {
            // Do nothing.
        }
        lightStatusBarFlag = flag;
    }

}
