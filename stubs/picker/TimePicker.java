// Stand-in for Android-PickerView's time picker (see ../pickerconfig/PickerConfig.java): columns for the
// date parts the settings' type switches on (year, month, day, hours, minutes, seconds), within
// startDate..endDate and starting at date. Confirm reports the chosen date to timeSelectListener.
package picker;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import pickerconfig.PickerConfig;

import java.util.Calendar;

public class TimePicker extends BasePicker {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private final NumberPicker[] pickers = new NumberPicker[6];
    private final Calendar current = Calendar.getInstance();

    public TimePicker(PickerConfig config) {
        super(config);
        if (config.date != null) current.setTimeInMillis(config.date.getTimeInMillis());
    }

    @Override
    protected void buildColumns(LinearLayout columns) {
        String[] labels = {config.labelYear, config.labelMonth, config.labelDay,
                config.labelHours, config.labelMinutes, config.labelSeconds};
        for (int i = 0; i < 6; i++) {
            if (!config.type[i]) continue;
            int min;
            int max;
            if (i == 0) {
                // Only the year column is bounded by startDate and endDate. A date beyond either
                // end is moved to that end on confirm, not kept out of the wheels as the library
                // does.
                min = config.startDate != null ? config.startDate.get(Calendar.YEAR) : 1900;
                max = config.endDate != null ? config.endDate.get(Calendar.YEAR) : 2100;
            } else if (i == 1) {
                min = 1;
                max = 12;
            } else if (i == 2) {
                // Every month lists 31 days here, where the library's time picker shortens the day
                // column to the chosen month; this stub only clamps the day on confirm, so 31
                // picked with a 30-day month gives the 30th.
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
        if (config.startDate != null && chosen.before(config.startDate)) {
            chosen.setTimeInMillis(config.startDate.getTimeInMillis());
        }
        if (config.endDate != null && chosen.after(config.endDate)) {
            chosen.setTimeInMillis(config.endDate.getTimeInMillis());
        }
        current.setTimeInMillis(chosen.getTimeInMillis());
        if (config.timeSelectListener != null) {
            config.timeSelectListener.onDateChosen(chosen.getTime());
        }
    }
}
