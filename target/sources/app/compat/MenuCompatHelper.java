package app.compat;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.MenuItem;

public final class MenuCompatHelper {
    public static float getRed(Color color) {
        // Component 0 is red only in RGB color spaces.
        return color.getComponent(0);
    }

    public static void applyShortcut(MenuItem item, char numericShortcut, char alphabeticShortcut, int numericModifiers, int alphabeticModifiers) {
        // Sets both shortcuts and both modifier masks in one call.
        item.setShortcut(numericShortcut, alphabeticShortcut, numericModifiers, alphabeticModifiers);
    }

    public static void applyIconTintMode(MenuItem item, PorterDuff.Mode mode) {
        item.setIconTintMode(mode);
    }
}
