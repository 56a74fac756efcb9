// Stand-in for Android-PickerView's TimePickerView (see ../configure/PickerOptions.java): columns for the
// date parts the options' type switches on (year, month, day, hours, minutes, seconds), within
// startDate..endDate and starting at date. Confirm reports the chosen date to timeSelectListener.
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;

public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private final NumberPicker[] pickers = new NumberPicker[6];
    private final Calendar current = Calendar.getInstance();

    public TimePickerView(PickerOptions options) {
        super(options);
        if (options.date != null) current.setTimeInMillis(options.date.getTimeInMillis());
    }

    public void setDate(Calendar date) {
        current.setTimeInMillis(date.getTimeInMillis());
        for (int i = 0; i < 6; i++) {
            if (pickers[i] != null) pickers[i].setValue(current.get(FIELDS[i]) + (i == 1 ? 1 : 0));
        }
    }

    @Override
    protected void buildColumns(LinearLayout columns) {
        String[] labels = {mPickerOptions.label_year, mPickerOptions.label_month, mPickerOptions.label_day,
                mPickerOptions.label_hours, mPickerOptions.label_minutes, mPickerOptions.label_seconds};
        for (int i = 0; i < 6; i++) {
            if (!mPickerOptions.type[i]) continue;
            int min;
            int max;
            if (i == 0) {
                min = mPickerOptions.startDate != null ? mPickerOptions.startDate.get(Calendar.YEAR) : 1900;
                max = mPickerOptions.endDate != null ? mPickerOptions.endDate.get(Calendar.YEAR) : 2100;
            } else if (i == 1) {
                min = 1;
                max = 12;
            } else if (i == 2) {
                min = 1;
                max = 31;
            } else {
                min = 0;
                max = i == 3 ? 23 : 59;
            }
            String[] values = new String[max - min + 1];
            String label = labels[i] != null ? labels[i] : "";
            for (int v = min; v <= max; v++) values[v - min] = v + label;
            NumberPicker picker = newColumn(values, 0);
            picker.setDisplayedValues(null);
            picker.setMinValue(min);
            picker.setMaxValue(max);
            picker.setDisplayedValues(values);
            int value = current.get(FIELDS[i]) + (i == 1 ? 1 : 0);
            picker.setValue(Math.max(min, Math.min(max, value)));
            pickers[i] = picker;
        }
    }

    @Override
    protected void onConfirm(View v) {
        Calendar chosen = (Calendar) current.clone();
        for (int i = 0; i < 6; i++) {
            if (pickers[i] == null) continue;
            int value = pickers[i].getValue();
            if (i == 1) {
                chosen.set(Calendar.DAY_OF_MONTH, 1);
                chosen.set(Calendar.MONTH, value - 1);
            } else if (i == 2) {
                chosen.set(Calendar.DAY_OF_MONTH, Math.min(value, chosen.getActualMaximum(Calendar.DAY_OF_MONTH)));
            } else {
                chosen.set(FIELDS[i], value);
            }
        }
        if (mPickerOptions.startDate != null && chosen.before(mPickerOptions.startDate)) {
            chosen.setTimeInMillis(mPickerOptions.startDate.getTimeInMillis());
        }
        if (mPickerOptions.endDate != null && chosen.after(mPickerOptions.endDate)) {
            chosen.setTimeInMillis(mPickerOptions.endDate.getTimeInMillis());
        }
        current.setTimeInMillis(chosen.getTimeInMillis());
        if (mPickerOptions.timeSelectListener != null) {
            mPickerOptions.timeSelectListener.onTimeSelect(chosen.getTime(), v);
        }
    }
}
