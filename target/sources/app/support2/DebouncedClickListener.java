package app.support2;

import android.view.View;

public abstract class DebouncedClickListener implements View.OnClickListener {

    public long lastClickTime;
    /**
     * Starts at -1 so the first click fires; views without an id (View.NO_ID, -1) still pass,
     * since 0 is long past.
     */
    public int lastClickId = -1;

    public abstract void onDebouncedClick();

    // Repeated clicks on the same view within 500 ms are ignored.
    @Override
    public void onClick(View v) {

        long nowTime = System.currentTimeMillis();
        int clickId = v.getId();
        if (lastClickId == clickId) {
            if (nowTime - lastClickTime >= 500) {
                lastClickTime = nowTime;
                onDebouncedClick();
            }
        } else {
            // A different view fires at once and restarts the window: A, B, A within 100 ms all
            // fire.
            lastClickId = clickId;
            lastClickTime = nowTime;
            onDebouncedClick();
        }
    }
}
