// Stand-in for the NetEase IM UI kit (com.netease.nim.uikit, a source module of NetEase's demo, published
// nowhere): a dialog with a title and a list of items; tapping an item closes it and runs the item's listener.
package com.netease.nim.uikit.common.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.List;

public class CustomAlertDialog extends Dialog {
    public interface onSeparateItemClickListener {
        void onClick();
    }

    private final List<String> items = new ArrayList<>();
    private final List<onSeparateItemClickListener> listeners = new ArrayList<>();
    private String title;

    public CustomAlertDialog(Context context) {
        super(context);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void addItem(String item, onSeparateItemClickListener listener) {
        items.add(item);
        listeners.add(listener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int pad = (int) (16 * getContext().getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        if (!TextUtils.isEmpty(title)) {
            TextView titleView = new TextView(getContext());
            titleView.setText(title);
            titleView.setTextSize(18);
            titleView.setPadding(pad, pad, pad, pad);
            root.addView(titleView);
        }
        for (int i = 0; i < items.size(); i++) {
            final onSeparateItemClickListener listener = listeners.get(i);
            TextView itemView = new TextView(getContext());
            itemView.setText(items.get(i));
            itemView.setTextSize(16);
            itemView.setPadding(pad, pad, pad, pad);
            itemView.setOnClickListener(v -> {
                dismiss();
                if (listener != null) {
                    listener.onClick();
                }
            });
            root.addView(itemView);
        }
        setContentView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }
}
