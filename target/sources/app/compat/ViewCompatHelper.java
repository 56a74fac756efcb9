package app.compat;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.MenuItem;
import android.widget.TextView;

public final class ViewCompatHelper {
public static float getAlpha(Color color) {
        // Index 3 is alpha only in color spaces with three color components, such as RGB.
        return color.getComponent(3);
    }

    public static void applyIconTint(MenuItem item, ColorStateList tint) {
        item.setIconTintList(tint);
    }

    public static void applyAlphabeticShortcut(MenuItem item, char shortcut, int modifiers) {
        item.setAlphabeticShortcut(shortcut, modifiers);
    }

    public static void applyAutoSizePresets(TextView textView, int[] presets) {
        // Unit 0 means pixels, so the presets are read as pixel sizes.
        textView.setAutoSizeTextTypeUniformWithPresetSizes(presets, 0);
    }
}
