// Stand-in for Android-PickerView's base picker view (see ../pickerconfig/PickerConfig.java): the bottom
// panel a picker shows over its activity - a dimmed layer, a bar with cancel, title and confirm, and the
// columns (NumberPickers) the subclass puts in. Confirm tells the subclass, cancel runs the settings'
// cancelListener; both close the panel, as does a tap on the dimmed layer.
package picker;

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

import pickerconfig.PickerConfig;

public abstract class BasePicker {
    protected final PickerConfig config;
    protected final Context context;
    private FrameLayout overlay;
    protected LinearLayout columns;
    private boolean showing;
    /** Told when the panel closes. */
    public OnDismissListener dismissListener;

    public BasePicker(PickerConfig config) {
        this.config = config;
        this.context = config.context;
    }

    /** Fills the columns of a freshly built panel. */
    protected abstract void buildColumns(LinearLayout columns);

    /** The confirm button was pressed. */
    protected abstract void onConfirm(View v);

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
        if (dismissListener != null) dismissListener.onDismiss();
    }

    /**
     * Columns here are platform NumberPickers. The settings' wheel options (contentTextSize,
     * centerTextColor, lineSpacingMultiplier, visibleItemCount, cyclic) are never read, unlike the
     * library, whose wheels apply them.
     */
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
        panel.setBackgroundColor(config.backgroundColor);
        panel.setClickable(true);

        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        int pad = dp(12);
        bar.setPadding(pad, pad, pad, pad);
        TextView cancel = text(config.cancelText != null ? config.cancelText : "取消",
                config.cancelColor, config.submitCancelTextSize);
        TextView title = text(config.titleText != null ? config.titleText : "",
                config.titleColor, config.titleTextSize);
        title.setGravity(Gravity.CENTER);
        TextView confirm = text(config.submitText != null ? config.submitText : "确定",
                config.submitColor, config.submitCancelTextSize);
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        bar.addView(confirm);
        panel.addView(bar);

        columns = new LinearLayout(context);
        columns.setOrientation(LinearLayout.HORIZONTAL);
        panel.addView(columns);
        buildColumns(columns);

        cancel.setOnClickListener(v -> {
            if (config.cancelListener != null) config.cancelListener.onClick(v);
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
