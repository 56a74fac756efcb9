/*
 * Switches status bar icons between dark and light and makes the bar transparent. The choice per
 * ROM vendor picks a MIUI, Flyme or Oppo path, or else the standard system UI visibility flag.
 * setStatusBarLightMode and clearStatusBarLightMode only dispatch, and the boolean passed down
 * means dark icons when true. The Flyme path reuses fields StatusBarFlags resolved at class load,
 * while the MIUI and older Flyme paths reflect on vendor members and swallow any failure.
 */
package app.statusbar;

import com.blankj.utilcode.util.RomUtils;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public final class StatusBarUtil {

    /**
     * If the status_bar_height resource is absent the identifier is 0, and getDimensionPixelSize
     * then throws Resources.NotFoundException.
     */
    public static int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return context.getResources().getDimensionPixelSize(resourceId);
    }

    public static void setStatusBarLightMode(Window window) {
        if (RomUtils.isXiaomi()) {
            setMiuiLightStatusBar(window, true);
        } else if (RomUtils.isMeizu()) {
            setFlymeLightStatusBar(window, true);
        } else if (RomUtils.isOppo()) {
            setOppoLightStatusBar(window, true);
        } else {
            setAndroidLightStatusBar(window, true);
        }
    }

    /**
     * On API 23 and later this toggles the light-status-bar visibility bit and zeroes the
     * statusBarColor attribute; earlier it toggles Meizu's dark-icon bit in the meizuFlags field.
     */
    public static void setFlymeLightStatusBar(Window window, boolean dark) {
        Throwable error;
        if (Build.VERSION.SDK_INT >= 23) {
            View decorView = window.getDecorView();
            if (decorView != null) {
                int lightFlag = StatusBarFlags.lightStatusBarFlag;
                int systemUiVisibility = decorView.getSystemUiVisibility();
                // Example: flag 8192 and visibility 1024 give 9216 when dark and 1024 otherwise.
                int newVisibility = dark ? lightFlag | systemUiVisibility : ~lightFlag & systemUiVisibility;
                if (newVisibility != systemUiVisibility) {
                    decorView.setSystemUiVisibility(newVisibility);
                }
                WindowManager.LayoutParams attributes = window.getAttributes();
                Field field = StatusBarFlags.statusBarColorField;
                if (field != null) {
                    try {
                        // A color of 0 is fully transparent; attributes are reapplied only when
                        // the value actually changes.
                        if (field.getInt(attributes) != 0) {
                            field.set(attributes, 0);
                            window.setAttributes(attributes);
                        }
                    } catch (IllegalAccessException e) {
                        error = e;
                    }
                }
            }
        } else {
            WindowManager.LayoutParams attributes = window.getAttributes();
            try {
                try {
                    try {
                        Field f = attributes.getClass().getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                        f.setAccessible(true);
                        // The constant's bit mask is read from the instance, then merged into or
                        // cleared from meizuFlags.
                        int low = f.getInt(attributes);
                        Field f2 = attributes.getClass().getDeclaredField("meizuFlags");
                        f2.setAccessible(true);
                        int value = f2.getInt(attributes);
                        int newValue;
                        if (dark) {
                            newValue = low | value;
                        } else {
                            newValue = (~low) & value;
                        }
                        if (value != newValue) {
                            f2.setInt(attributes, newValue);
                        }
                    } catch (NoSuchFieldException e) {
                        error = e;
                    }
                } catch (IllegalAccessException e) {
                    error = e;
                }
            } catch (Throwable e) {
                error = e;
            }
        }
    }

    public static void clearStatusBarLightMode(Window window) {
        if (RomUtils.isXiaomi()) {
            setMiuiLightStatusBar(window, false);
        } else if (RomUtils.isMeizu()) {
            setFlymeLightStatusBar(window, false);
        } else if (RomUtils.isOppo()) {
            setOppoLightStatusBar(window, false);
        } else {
            setAndroidLightStatusBar(window, false);
        }
    }

    public static void setOppoLightStatusBar(Window window, boolean dark) {
        int flags;
        View decorView = window.getDecorView();
        int systemUiVisibility = decorView.getSystemUiVisibility();
        if (Build.VERSION.SDK_INT >= 23) {
            // 8192 is SYSTEM_UI_FLAG_LIGHT_STATUS_BAR and -8193 its complement, and below 23 bit
            // 16 is handled the same way; unlike the Flyme path, visibility is written even when
            // unchanged.
            flags = dark ? systemUiVisibility | 8192 : systemUiVisibility & -8193;
        } else {
            flags = dark ? systemUiVisibility | 16 : systemUiVisibility & -17;
        }
        decorView.setSystemUiVisibility(flags);
    }

    public static void setMiuiLightStatusBar(Window window, boolean dark) {
        // Below API 23, MIUI's setExtraFlags takes the dark-mode bit as its mask, so only that bit
        // changes; the standard call below runs in every case.
        if (Build.VERSION.SDK_INT < 23) {
            Class<? extends Window> clazz = window.getClass();
            try {
                Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                int darkModeFlag = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(layoutParams);
                Method extraFlagField = clazz.getMethod("setExtraFlags", Integer.TYPE, Integer.TYPE);
                extraFlagField.invoke(window, dark ? darkModeFlag : 0, darkModeFlag);
            } catch (Exception ignored) {
            }
        }
        setAndroidLightStatusBar(window, dark);
    }

    public static void setAndroidLightStatusBar(Window window, boolean dark) {
        if (Build.VERSION.SDK_INT >= 23) {
            if (dark) {
                // 9216 is LIGHT_STATUS_BAR plus LAYOUT_FULLSCREEN (8192 + 1024), and 1024 alone
                // drops the dark icons; the whole visibility value is replaced, so any other flags
                // are cleared.
                window.getDecorView().setSystemUiVisibility(9216);
            } else {
                window.getDecorView().setSystemUiVisibility(1024);
            }
        }
    }

    @TargetApi(21)
    public static void setTransparentStatusBar(Window window) {
        // Integer.MIN_VALUE is FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS, which setStatusBarColor needs,
        // and 67108864 is FLAG_TRANSLUCENT_STATUS, cleared so no translucent scrim covers the
        // color.
        window.addFlags(Integer.MIN_VALUE);
        window.clearFlags(67108864);
        // 1280 is LAYOUT_STABLE plus LAYOUT_FULLSCREEN (256 + 1024), so content draws under the
        // transparent bar.
        window.getDecorView().setSystemUiVisibility(1280);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

}
