/*
 * Turns an encoded image string into a drawable scaled for the current screen, returning null when
 * any step throws.
 */
package app.pay;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

import java.io.ByteArrayInputStream;

import codec.ByteDecoder;

/**
 * BitmapDrawable 加载器
 */
public final class BitmapDrawableLoader {

    public static BitmapDrawable loadBitmapDrawable(Activity activity, String base64Data) {
        BitmapDrawable drawable = null;
        ByteArrayInputStream is = null;
        try {
            byte[] bytes = ByteDecoder.decode(base64Data);
            is = new ByteArrayInputStream(bytes);

            BitmapFactory.Options options = new BitmapFactory.Options();
            // Treating the source as 480 dpi makes decoding scale it to the device density; on a
            // 240 dpi screen a 100-pixel-wide image comes out 50 pixels wide.
            options.inDensity = 480;
            options.inTargetDensity = activity.getResources().getDisplayMetrics().densityDpi;
            Bitmap bitmap = BitmapFactory.decodeStream(is, null, options);
            drawable = new BitmapDrawable(activity.getResources(), bitmap);
        } catch (Throwable ex) {
        } finally {
            if (is != null) {
                try {
                    // Close failures are ignored so they never replace a drawable that was already
                    // built.
                    is.close();
                } catch (Throwable ex2) {
                }
            }
        }
        return drawable;
    }
}
