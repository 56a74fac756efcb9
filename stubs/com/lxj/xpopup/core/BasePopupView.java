// Stand-in for XPopup's BasePopupView (see stubs/com/lxj/xpopup/XPopup.java): a pop-up laid over the
// activity's window on a dimmed background. show() inflates getImplLayoutId() once, runs onCreate()
// the first time and onShow() each time; dismiss() takes it off the window and runs onDismiss().
// popupInfo.xPopupCallback hears onShow / onDismiss; a positive getMaxWidth() caps the content's width.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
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

    protected int getMaxWidth() { return 0; }

    // Width of the content's layout params: WRAP_CONTENT here, MATCH_PARENT for bottom pop-ups.
    int getContentWidth() { return ViewGroup.LayoutParams.WRAP_CONTENT; }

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
                        getContentWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, getGravity());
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
        setBackgroundColor(popupInfo.hasShadowBg ? 0x80000000 : 0);
        // onShow() and the callback run at once here, with no show animation; XPopup calls them
        // only after its show animation ends.
        onShow();
        if (popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.onShow(this);
        if (popupInfo.autoOpenSoftInput) openSoftInput(this);
        return this;
    }

    public void dismiss() {
        if (!showing) return;
        showing = false;
        if (getParent() instanceof ViewGroup) ((ViewGroup) getParent()).removeView(this);
        // The pop-up leaves the window at once, and onDismiss() and the callback run here; XPopup
        // first plays its dismiss animation and calls them after it.
        onDismiss();
        if (popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.onDismiss(this);
        if (popupInfo.isDestroyOnDismiss) {
            removeAllViews();
            created = false;
        }
    }

    // Focuses the first EditText of the pop-up and brings up the keyboard for it.
    private boolean openSoftInput(View view) {
        if (view instanceof EditText) {
            view.requestFocus();
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (openSoftInput(group.getChildAt(i))) return true;
            }
        }
        return false;
    }

    @Override
    protected void measureChildWithMargins(View child, int widthSpec, int widthUsed, int heightSpec, int heightUsed) {
        int max = getMaxWidth();
        if (max > 0 && (MeasureSpec.getMode(widthSpec) == MeasureSpec.UNSPECIFIED || MeasureSpec.getSize(widthSpec) > max)) {
            widthSpec = MeasureSpec.makeMeasureSpec(max, MeasureSpec.AT_MOST);
        }
        super.measureChildWithMargins(child, widthSpec, widthUsed, heightSpec, heightUsed);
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
