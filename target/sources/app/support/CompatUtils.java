package app.support;

import android.Manifest;
import android.app.Notification;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Icon;
import android.text.StaticLayout;

public final class CompatUtils {

    public static int checkNetworkStatePermission(final Context context) {
        return context.checkSelfPermission(Manifest.permission.ACCESS_NETWORK_STATE);
    }

    public static Icon createIconWithResource(int resId, String resPackage) {
        return Icon.createWithResource(resPackage, resId);
    }

    public static void setBigLargeIcon(final Notification.BigPictureStyle style,
                                       final Icon icon) {
        style.bigLargeIcon(icon);
    }

    public static void setIconTintList(final Icon icon, final ColorStateList tintList) {
        icon.setTintList(tintList);
    }

    public static void buildLayout(final StaticLayout.Builder builder) {
        builder.build();
    }

    public static void setIncludePad(final StaticLayout.Builder builder, boolean value) {
        builder.setIncludePad(value);
    }
}
