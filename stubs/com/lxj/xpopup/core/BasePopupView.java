// Stand-in for XPopup's BasePopupView (see stubs/com/lxj/xpopup/XPopup.java): a pop-up laid over the
// activity's window on a dimmed background. show() inflates getImplLayoutId() once, runs onCreate()
// the first time and onShow() each time; dismiss() takes it off the window and runs onDismiss().
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public abstract class BasePopupView extends FrameLayout {
    public PopupInfo popupInfo = new PopupInfo();
    private boolean created;
    private boolean showing;

    public BasePopupView(Context context) {
        super(context);
        setBackgroundColor(0x80000000);
        setClickable(true);
        setFocusableInTouchMode(true);
        setOnClickListener(v -> {
            if (popupInfo.isDismissOnTouchOutside) dismiss();
        });
    }

    protected int getImplLayoutId() { return 0; }

    protected int getGravity() { return Gravity.CENTER; }

    protected void onCreate() { }

    protected void onShow() { }

    protected void onDismiss() { }

    public boolean isShow() { return showing; }

    public BasePopupView show() {
        if (showing) return this;
        Activity activity = findActivity(getContext());
        if (!created) {
            if (getImplLayoutId() != 0) {
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, getGravity());
                addView(LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, false), lp);
                getChildAt(0).setClickable(true);
            }
        }
        ((ViewGroup) activity.getWindow().getDecorView()).addView(this,
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        showing = true;
        requestFocus();
        if (!created) {
            created = true;
            onCreate();
        }
        onShow();
        return this;
    }

    public void dismiss() {
        if (!showing) return;
        showing = false;
        if (getParent() instanceof ViewGroup) ((ViewGroup) getParent()).removeView(this);
        onDismiss();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            if (popupInfo.isDismissOnBackPressed) dismiss();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        throw new IllegalStateException("a pop-up needs an activity context");
    }
}
