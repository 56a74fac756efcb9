// Stand-in for Wynsbin's VerificationCodeInputView (com.wynsbin.vciv, not served by any registry
// reached here): a row of N boxes (vciv_et_number, default 4) fed by one transparent EditText laid
// over them. Each typed character goes to the next box; the delete key clears the last one. When
// all boxes are filled OnInputListener.onComplete(code) runs, on any other change onInput().
package com.wynsbin.vciv;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class VerificationCodeInputView extends RelativeLayout {
    private static final String NS = "http://schemas.android.com/apk/res-auto";

    private final int number;
    private final List<String> codes = new ArrayList<>();
    private final TextView[] boxes;
    private final EditText editText;
    private OnInputListener onInputListener;

    public VerificationCodeInputView(Context context) {
        this(context, null);
    }

    public VerificationCodeInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only vciv_et_number is read here. The library's other vciv_ styling attributes have no
        // effect in this stub.
        number = attrs == null ? 4 : attrs.getAttributeIntValue(NS, "vciv_et_number", 4);
        int size = (int) (40 * getResources().getDisplayMetrics().density);

        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        boxes = new TextView[number];
        for (int i = 0; i < number; i++) {
            boxes[i] = new TextView(context);
            boxes[i].setGravity(Gravity.CENTER);
            boxes[i].setTextColor(Color.BLACK);
            row.addView(boxes[i], new LinearLayout.LayoutParams(size, size));
        }
        addView(row, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        editText = new EditText(context);
        editText.setBackgroundColor(Color.TRANSPARENT);
        editText.setTextColor(Color.TRANSPARENT);
        editText.setCursorVisible(false);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, size));
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == 0) return;
                String typed = s.toString();
                s.clear();
                for (int i = 0; i < typed.length() && codes.size() < number; i++) {
                    codes.add(String.valueOf(typed.charAt(i)));
                }
                showCode();
            }
        });
        editText.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN && !codes.isEmpty()) {
                codes.remove(codes.size() - 1);
                showCode();
                return true;
            }
            return false;
        });
        setOnClickListener(v -> showSoftInput());
    }

    public void setOnInputListener(OnInputListener onInputListener) {
        this.onInputListener = onInputListener;
    }

    public void clearCode() {
        codes.clear();
        showCode();
    }

    private void showCode() {
        for (int i = 0; i < number; i++) {
            boxes[i].setText(i < codes.size() ? codes.get(i) : "");
        }
        if (onInputListener == null) return;
        if (codes.size() == number) {
            StringBuilder code = new StringBuilder();
            for (String c : codes) code.append(c);
            onInputListener.onComplete(code.toString());
        } else {
            onInputListener.onInput();
        }
    }

    private void showSoftInput() {
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    public interface OnInputListener {
        void onComplete(String code);

        void onInput();
    }
}
