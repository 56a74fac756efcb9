package app.support;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Icon;
import android.text.StaticLayout;
import android.text.TextPaint;

public final class PermissionCompat {

    public static int checkCameraPermission(final Activity activity) {
        return activity.checkSelfPermission(Manifest.permission.CAMERA);
    }

    public static int checkChangeNetworkPermission(final Context context) {
        return context.checkSelfPermission(Manifest.permission.CHANGE_NETWORK_STATE);
    }

    public static Icon createIconWithData(byte[] data, int resId) {
        return Icon.createWithData(data, 0, resId);
    }

    public static StaticLayout.Builder obtainLayoutBuilder(CharSequence source, int width, TextPaint dPaint) {
        return StaticLayout.Builder.obtain(source, 0, width, dPaint, Integer.MAX_VALUE);
    }

    public static Object getAppOpsManager(final Context context) {
        return context.getSystemService(AppOpsManager.class);
    }

    public static void setIconTintMode(final Icon icon, final PorterDuff.Mode mode) {
        icon.setTintMode(mode);
    }
}
