// Stand-in for FaceUnity's Nama SDK (com.faceunity, no registry serves it: it ships as nama.jar with the
// native libnama.so/libfuai.so, a licence file and a demo UI module): the beauty control panel. One
// slider per beauty level, set from BeautyParameterModel; moving one stores the level there and tells the
// listener (the renderer).
package com.faceunity.ui.control;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.faceunity.OnFUControlListener;
import com.faceunity.entity.BeautyParameterModel;

public class BeautyControlView extends LinearLayout {
    /** Sets one level: stores it and tells the listener. */
    private interface LevelSetter {
        void set(OnFUControlListener listener, float level);
    }

    private OnFUControlListener onFUControlListener;

    public BeautyControlView(Context context) {
        this(context, null);
    }

    public BeautyControlView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BeautyControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        addRow("磨皮", BeautyParameterModel.sBlurLevel, (l, v) -> {
            BeautyParameterModel.sBlurLevel = v;
            if (l != null) l.onBlurLevelSelected(v);
        });
        addRow("美白", BeautyParameterModel.sColorLevel, (l, v) -> {
            BeautyParameterModel.sColorLevel = v;
            if (l != null) l.onColorLevelSelected(v);
        });
        addRow("红润", BeautyParameterModel.sRedLevel, (l, v) -> {
            BeautyParameterModel.sRedLevel = v;
            if (l != null) l.onRedLevelSelected(v);
        });
        addRow("大眼", BeautyParameterModel.sEyeEnlarging, (l, v) -> {
            BeautyParameterModel.sEyeEnlarging = v;
            if (l != null) l.onEyeEnlargeSelected(v);
        });
        addRow("瘦脸", BeautyParameterModel.sCheekThinning, (l, v) -> {
            BeautyParameterModel.sCheekThinning = v;
            if (l != null) l.onCheekThinningSelected(v);
        });
    }

    public void setOnFUControlListener(OnFUControlListener listener) {
        onFUControlListener = listener;
    }

    private void addRow(String name, float level, LevelSetter setter) {
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(HORIZONTAL);
        TextView label = new TextView(getContext());
        label.setText(name);
        SeekBar bar = new SeekBar(getContext());
        bar.setMax(100);
        bar.setProgress(Math.round(level * 100));
        bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    setter.set(onFUControlListener, progress / 100f);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        row.addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        row.addView(bar, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }
}
