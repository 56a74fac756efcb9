package app.ui.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import com.zalmeza.sanaig.ui.setting.SettingUtils;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Window and layout measurement helpers.
 */
public final class WindowUtils {

    public static int savedOffset;
    public static int lastBottomInset;

    public static int getRealScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm == null) {
            return -1;
        }
        Point pt = new Point();
        wm.getDefaultDisplay().getRealSize(pt);
        return pt.y;
    }

    /**
     * Constrain a container and its first child to the given width/height limits, then run the callback.
     */
    public static void resizeToLimits(ViewGroup container, int maxWidth, int maxHeight, int fallbackWidth, int fallbackHeight, final Runnable onFinished) {
        container.post(new Runnable() {
            @Override
            public void run() {
                ViewGroup.LayoutParams params = container.getLayoutParams();
                View content = container.getChildAt(0);
                ViewGroup.LayoutParams contentParams = content.getLayoutParams();
                if (maxWidth > 0) {
                    int cw = container.getMeasuredWidth();
                    params.width = Math.min(cw, maxWidth);
                    if (fallbackWidth > 0) {
                        params.width = Math.min(fallbackWidth, maxWidth);
                        contentParams.width = Math.min(fallbackWidth, maxWidth);
                    }
                } else if (fallbackWidth > 0) {
                    params.width = fallbackWidth;
                    contentParams.width = fallbackWidth;
                }
                if (maxHeight > 0) {
                    int ch = container.getMeasuredHeight();
                    params.height = Math.min(ch, maxHeight);
                    if (fallbackHeight > 0) {
                        params.height = Math.min(fallbackHeight, maxHeight);
                        contentParams.height = Math.min(fallbackHeight, maxHeight);
                    }
                } else if (fallbackHeight > 0) {
                    params.height = fallbackHeight;
                    contentParams.height = fallbackHeight;
                }
                content.setLayoutParams(contentParams);
                container.setLayoutParams(params);
                container.post(new Runnable() {
                    @Override
                    public void run() {
                        if (onFinished != null) {
                            onFinished.run();
                        }
                    }
                });
            }
        });
    }

    /**
     * Build a 20px-high transparent bitmap drawable with a 4px-high colored bar at top.
     */
    public static BitmapDrawable createDividerDrawable(Resources res, int width, int color) {
        Bitmap bmp = Bitmap.createBitmap(width, 20, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(bmp);
        Paint paint = new Paint();
        paint.setColor(color);
        canvas.drawRect(0, 0, bmp.getWidth(), 4, paint);
        paint.setColor(Color.TRANSPARENT);
        canvas.drawRect(0, 4, bmp.getWidth(), 20, paint);
        BitmapDrawable drawable = new BitmapDrawable(res, bmp);
        drawable.setGravity(Gravity.BOTTOM);
        return drawable;
    }

    /**
     * Solid rect drawable with 15px corner radius.
     */
    public static GradientDrawable createRoundedDrawable(int color) {
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.RECTANGLE);
        shape.setColor(color);
        shape.setCornerRadius(15.0f);
        return shape;
    }

    public static int dpToPx(Context context, float dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    /**
     * Display height as reported by getSize (the area available to the app).
     */
    public static int getScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm == null) {
            return -1;
        }
        Point pt = new Point();
        wm.getDefaultDisplay().getSize(pt);
        return pt.y;
    }

    /**
     * Recursively walk containers and collect visible EditText descendants.
     */
    public static void collectEditTexts(ArrayList<EditText> out, ViewGroup container) {
        for (int i = 0; i < container.getChildCount(); i++) {
            View child = container.getChildAt(i);
            if (child instanceof EditText && child.getVisibility() == View.VISIBLE) {
                out.add((EditText) child);
            } else if (child instanceof ViewGroup) {
                collectEditTexts(out, (ViewGroup) child);
            }
        }
    }

    /**
     * Estimated keyboard height for an activity window.
     */
    public static int getKeyboardHeight(Window window) {
        View decorView = window.getDecorView();
        Rect boundsInWindow = new Rect();
        decorView.getWindowVisibleDisplayFrame(boundsInWindow);
        int heightToBottom = decorView.getBottom() - boundsInWindow.bottom;
        int nav = getNavigationBarHeight();
        if (Math.abs(heightToBottom) <= nav) {
            lastBottomInset = Math.abs(heightToBottom);
            return 0;
        }
        return Math.abs(heightToBottom) - lastBottomInset;
    }

    public static int getNavigationBarHeight() {
        Resources resources = Resources.getSystem();
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        if (resourceId != 0) {
            return resources.getDimensionPixelSize(resourceId);
        }
        return 0;
    }

    public static int getStatusBarHeight() {
        Resources resources = Resources.getSystem();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        return resources.getDimensionPixelSize(resourceId);
    }

    @SuppressWarnings("deprecation")
    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        return wm.getDefaultDisplay().getWidth();
    }

    public static boolean isPointInRect(float x, float y, Rect rect) {
        return x >= rect.left && x <= rect.right && y >= rect.top && y <= rect.bottom;
    }

    public static boolean isRtlLayout(Context context) {
        Locale locale;
        if (Build.VERSION.SDK_INT >= 24) {
            locale = SettingUtils.getPrimaryLocale(context.getResources().getConfiguration().getLocales());
        } else {
            locale = context.getResources().getConfiguration().locale;
        }
        return TextUtils.getLayoutDirectionFromLocale(locale) == View.LAYOUT_DIRECTION_RTL;
    }
}
