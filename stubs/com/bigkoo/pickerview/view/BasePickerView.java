// Stand-in for Android-PickerView's BasePickerView (see ../configure/PickerOptions.java): the bottom panel a
// picker shows over its activity - a dimmed layer, a bar with cancel, title and confirm, and the
// columns (NumberPickers) the subclass puts in. Confirm tells the subclass, cancel runs the options'
// cancelListener; both close the panel, as does a tap on the dimmed layer.
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;

public abstract class BasePickerView {
    protected final PickerOptions mPickerOptions;
    protected final Context context;
    private FrameLayout overlay;
    protected LinearLayout columns;
    private boolean showing;
    private com.bigkoo.pickerview.listener.OnDismissListener onDismissListener;

    public BasePickerView(PickerOptions options) {
        this.mPickerOptions = options;
        this.context = options.context;
    }

    /** Fills the columns of a freshly built panel. */
    protected abstract void buildColumns(LinearLayout columns);

    /** The confirm button was pressed. */
    protected abstract void onConfirm(View v);

    public boolean isShowing() {
        return showing;
    }

    public void show() {
        if (showing) return;
        if (overlay == null) {
            build();
        }
        ViewGroup decor = (ViewGroup) findActivity(context).getWindow().getDecorView();
        decor.addView(overlay, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        showing = true;
    }

    public void dismiss() {
        if (!showing) return;
        showing = false;
        if (overlay.getParent() instanceof ViewGroup) {
            ((ViewGroup) overlay.getParent()).removeView(overlay);
        }
        if (onDismissListener != null) onDismissListener.onDismiss(this);
    }

    public BasePickerView setOnDismissListener(com.bigkoo.pickerview.listener.OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
        return this;
    }

    protected NumberPicker newColumn(String[] values, int selected) {
        NumberPicker picker = new NumberPicker(context);
        setValues(picker, values, selected);
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        columns.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        return picker;
    }

    protected static void setValues(NumberPicker picker, String[] values, int selected) {
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(Math.max(values.length - 1, 0));
        picker.setDisplayedValues(values.length == 0 ? new String[]{""} : values);
        picker.setValue(Math.max(0, Math.min(selected, values.length - 1)));
    }

    private void build() {
        overlay = new FrameLayout(context);
        overlay.setBackgroundColor(0x60000000);
        overlay.setClickable(true);
        overlay.setOnClickListener(v -> dismiss());

        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(mPickerOptions.bgColorWheel);
        panel.setClickable(true);

        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        int pad = dp(12);
        bar.setPadding(pad, pad, pad, pad);
        TextView cancel = text(mPickerOptions.textContentCancel != null ? mPickerOptions.textContentCancel : "取消",
                mPickerOptions.textColorCancel, mPickerOptions.textSizeSubmitCancel);
        TextView title = text(mPickerOptions.textContentTitle != null ? mPickerOptions.textContentTitle : "",
                mPickerOptions.textColorTitle, mPickerOptions.textSizeTitle);
        title.setGravity(Gravity.CENTER);
        TextView confirm = text(mPickerOptions.textContentConfirm != null ? mPickerOptions.textContentConfirm : "确定",
                mPickerOptions.textColorConfirm, mPickerOptions.textSizeSubmitCancel);
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        bar.addView(confirm);
        panel.addView(bar);

        columns = new LinearLayout(context);
        columns.setOrientation(LinearLayout.HORIZONTAL);
        panel.addView(columns);
        buildColumns(columns);

        cancel.setOnClickListener(v -> {
            if (mPickerOptions.cancelListener != null) mPickerOptions.cancelListener.onClick(v);
            dismiss();
        });
        confirm.setOnClickListener(v -> {
            onConfirm(v);
            dismiss();
        });

        overlay.addView(panel, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    private TextView text(String value, int color, int sizeSp) {
        TextView view = new TextView(context);
        view.setText(value);
        view.setTextColor(color == 0 ? Color.BLACK : color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        return view;
    }

    private int dp(int value) {
        return (int) (value * context.getResources().getDisplayMetrics().density);
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        throw new IllegalStateException("a picker needs an activity context");
    }
}
