// Stand-in for XPopup's ConfirmPopupView (see stubs/com/lxj/xpopup/XPopup.java): a centred dialog
// with a title, a content text and cancel / confirm buttons. With a layout id it uses that layout's
// tv_title, tv_content, tv_cancel and tv_confirm (looked up by name, so no R class is needed);
// with 0 it builds the same four views in code. Cancel runs cancelListener, confirm runs
// confirmListener; both then dismiss the pop-up. Empty title / content hide their view, empty
// button texts keep the layout's own.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;

public class ConfirmPopupView extends CenterPopupView implements View.OnClickListener {
    public OnCancelListener cancelListener;
    public OnConfirmListener confirmListener;
    public CharSequence title;
    public CharSequence content;
    public CharSequence hint;
    public CharSequence cancelText;
    public CharSequence confirmText;
    public boolean isHideCancel = false;

    private final int bindLayoutId;
    private TextView tv_title;
    private TextView tv_content;
    private TextView tv_cancel;
    private TextView tv_confirm;

    public ConfirmPopupView(Context context, int bindLayoutId) {
        super(context);
        this.bindLayoutId = bindLayoutId;
    }

    @Override
    protected int getImplLayoutId() {
        return bindLayoutId;
    }

    public ConfirmPopupView setTitleContent(CharSequence title, CharSequence content, CharSequence hint) {
        this.title = title;
        this.content = content;
        this.hint = hint;
        return this;
    }

    public ConfirmPopupView setCancelText(CharSequence cancelText) {
        this.cancelText = cancelText;
        return this;
    }

    public ConfirmPopupView setConfirmText(CharSequence confirmText) {
        this.confirmText = confirmText;
        return this;
    }

    public ConfirmPopupView setListener(OnConfirmListener confirmListener, OnCancelListener cancelListener) {
        this.confirmListener = confirmListener;
        this.cancelListener = cancelListener;
        return this;
    }

    public TextView getConfirmTextView() {
        return tv_confirm;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        if (bindLayoutId == 0) {
            buildViews();
        } else {
            tv_title = findViewById(idOf("tv_title"));
            tv_content = findViewById(idOf("tv_content"));
            tv_cancel = findViewById(idOf("tv_cancel"));
            tv_confirm = findViewById(idOf("tv_confirm"));
        }
        tv_cancel.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);
        if (!TextUtils.isEmpty(title)) tv_title.setText(title);
        else tv_title.setVisibility(GONE);
        if (!TextUtils.isEmpty(content)) tv_content.setText(content);
        else tv_content.setVisibility(GONE);
        if (!TextUtils.isEmpty(cancelText)) tv_cancel.setText(cancelText);
        if (!TextUtils.isEmpty(confirmText)) tv_confirm.setText(confirmText);
        if (isHideCancel) tv_cancel.setVisibility(GONE);
    }

    @Override
    public void onClick(View v) {
        if (v == tv_cancel) {
            if (cancelListener != null) cancelListener.onCancel();
        } else if (v == tv_confirm) {
            if (confirmListener != null) confirmListener.onConfirm();
        }
        dismiss();
    }

    private int idOf(String name) {
        return getResources().getIdentifier(name, "id", getContext().getPackageName());
    }

    /**
     * Used when the layout id is 0: the views are built in code. XPopup instead inflates its own
     * confirm layout, which has the same four view ids.
     */
    private void buildViews() {
        Context context = getContext();
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setBackgroundColor(Color.WHITE);
        box.setPadding(pad, pad, pad, pad);
        box.setClickable(true);
        tv_title = new TextView(context);
        tv_content = new TextView(context);
        box.addView(tv_title);
        box.addView(tv_content);
        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.END);
        tv_cancel = new TextView(context);
        tv_cancel.setText("取消");
        tv_cancel.setPadding(pad, pad, pad, 0);
        tv_confirm = new TextView(context);
        tv_confirm.setText("确定");
        tv_confirm.setPadding(pad, pad, 0, 0);
        buttons.addView(tv_cancel);
        buttons.addView(tv_confirm);
        box.addView(buttons);
        addView(box, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, getGravity()));
    }
}
