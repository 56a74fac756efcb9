// Stand-in for wuhenzhizao's CommonTitleBar (com.wuhenzhizao:titlebar, not served by any registry
// reached here): a title bar with a left part, a centre part and a right part, built from the
// leftType / centerType / rightType attributes (declared in the app's res/values/attrs.xml and read
// here by name, so no R class is needed); text views show leftText / rightText. Clicks on the left
// button / left text / right text reach the OnTitleBarListener with the action constant; custom
// views handle their own clicks.
package com.wuhenzhizao.titlebar.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class CommonTitleBar extends RelativeLayout {
    public static final int ACTION_LEFT_TEXT = 1;
    public static final int ACTION_LEFT_BUTTON = 2;
    public static final int ACTION_RIGHT_TEXT = 3;

    private static final String NS = "http://schemas.android.com/apk/res-auto";
    // values of the leftType / rightType / centerType enums
    private static final int TYPE_TEXT_VIEW = 1;
    private static final int TYPE_IMAGE_BUTTON = 2;
    private static final int TYPE_CUSTOM_VIEW = 3;

    private ImageButton leftImageButton;
    private View leftCustomView;
    private TextView rightTextView;
    private View centerCustomView;
    private OnTitleBarListener listener;

    public CommonTitleBar(Context context) {
        this(context, null);
    }

    public CommonTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMinimumHeight((int) (48 * getResources().getDisplayMetrics().density));
        int leftType = attrs == null ? TYPE_IMAGE_BUTTON : attrs.getAttributeIntValue(NS, "leftType", 0);
        int rightType = attrs == null ? 0 : attrs.getAttributeIntValue(NS, "rightType", 0);
        int centerType = attrs == null ? 0 : attrs.getAttributeIntValue(NS, "centerType", 0);
        int leftLayout = attrs == null ? 0 : attrs.getAttributeResourceValue(NS, "leftCustomView", 0);
        int centerLayout = attrs == null ? 0 : attrs.getAttributeResourceValue(NS, "centerCustomView", 0);

        LayoutInflater inflater = LayoutInflater.from(context);
        if (leftType == TYPE_TEXT_VIEW) {
            TextView leftText = new TextView(context);
            String text = text(context, attrs, "leftText");
            leftText.setText(text != null && !text.isEmpty() ? text : "<");
            leftText.setGravity(Gravity.CENTER_VERTICAL);
            leftText.setOnClickListener(v -> fire(ACTION_LEFT_TEXT));
            addView(leftText, rule(ALIGN_PARENT_START));
        } else if (leftType == TYPE_IMAGE_BUTTON) {
            leftImageButton = new ImageButton(context);
            leftImageButton.setImageResource(android.R.drawable.ic_menu_revert);
            leftImageButton.setContentDescription("back");
            leftImageButton.setOnClickListener(v -> fire(ACTION_LEFT_BUTTON));
            addView(leftImageButton, rule(ALIGN_PARENT_START));
        } else if (leftType == TYPE_CUSTOM_VIEW && leftLayout != 0) {
            leftCustomView = inflater.inflate(leftLayout, this, false);
            addView(leftCustomView, rule(ALIGN_PARENT_START));
        }

        if (centerType == TYPE_CUSTOM_VIEW && centerLayout != 0) {
            centerCustomView = inflater.inflate(centerLayout, this, false);
            addView(centerCustomView, rule(CENTER_IN_PARENT));
        }

        if (rightType == TYPE_TEXT_VIEW) {
            rightTextView = new TextView(context);
            rightTextView.setText(text(context, attrs, "rightText"));
            rightTextView.setGravity(Gravity.CENTER_VERTICAL);
            rightTextView.setOnClickListener(v -> fire(ACTION_RIGHT_TEXT));
            addView(rightTextView, rule(ALIGN_PARENT_END));
        }
    }

    // A string attribute given as a string resource or as plain text; null when absent.
    private static String text(Context context, AttributeSet attrs, String name) {
        if (attrs == null) return null;
        int res = attrs.getAttributeResourceValue(NS, name, 0);
        return res != 0 ? context.getString(res) : attrs.getAttributeValue(NS, name);
    }

    private static LayoutParams rule(int verb) {
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(verb);
        if (verb != CENTER_IN_PARENT) lp.addRule(CENTER_VERTICAL);
        return lp;
    }

    private void fire(int action) {
        if (listener != null) listener.onClicked(this, action, null);
    }

    public void setListener(OnTitleBarListener listener) {
        this.listener = listener;
    }

    public ImageButton getLeftImageButton() { return leftImageButton; }

    public View getLeftCustomView() { return leftCustomView; }

    public View getCenterCustomView() { return centerCustomView; }

    public TextView getRightTextView() { return rightTextView; }

    public interface OnTitleBarListener {
        void onClicked(View v, int action, String extra);
    }
}
