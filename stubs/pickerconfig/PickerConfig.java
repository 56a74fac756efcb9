// Stand-in for Android-PickerView's picker settings (com.contrarywind:Android-PickerView, published only
// on JCenter, which no registry reached here serves), under the names the app's callers give them: the
// settings an options picker (type 1) or time picker (type 2) is built with. Only the members the app
// sets are here; the getter/setter pairs are the other names some callers give the same setting.
package pickerconfig;

import android.content.Context;
import android.view.View;

import picker.DateConsumer;
import picker.OnOptionSelectListener;

import java.util.Calendar;

public class PickerConfig {
    public final int buildType;

    public Context context;
    public OnOptionSelectListener optionsSelectListener;
    public DateConsumer timeSelectListener;
    public View.OnClickListener cancelListener;

    // options picker: the first column opens on this index
    public int option1Index;

    // time picker: year, month, day, hours, minutes, seconds
    public boolean[] type = new boolean[]{true, true, true, false, false, false};
    public Calendar date;
    public Calendar startDate;
    public Calendar endDate;
    public String labelYear;
    public String labelMonth;
    public String labelDay;
    public String labelHours;
    public String labelMinutes;
    public String labelSeconds;
    public boolean centerLabelOnly;
    public boolean cyclic;

    public String submitText;
    public String cancelText;
    public String titleText;
    public int submitColor = 0xFF057DFF;
    public int cancelColor = 0xFF057DFF;
    public int titleColor = 0xFF000000;
    public int centerTextColor = 0xFF2A2A2A;
    public int backgroundColor = 0xFFFFFFFF;
    public int submitCancelTextSize = 17;
    public int titleTextSize = 18;
    public int contentTextSize = 18;
    public float lineSpacingMultiplier = 1.6f;
    public int visibleItemCount = 9;
    public int layoutMode;

    public PickerConfig(int buildType) {
        this.buildType = buildType;
    }

    public Context getActivity() { return context; }
    public void setActivity(Context activity) { context = activity; }
    public OnOptionSelectListener getSelectListener() { return optionsSelectListener; }
    public void setSelectListener(OnOptionSelectListener listener) { optionsSelectListener = listener; }
    public Calendar getSelectedDate() { return date; }
    public void setSelectedDate(Calendar selectedDate) { date = selectedDate; }
    public boolean[] getVisibleColumns() { return type; }
    public void setVisibleColumns(boolean[] columns) { type = columns; }
    public String getConfirmText() { return submitText; }
    public void setConfirmText(String text) { submitText = text; }
    public int getConfirmColor() { return submitColor; }
    public void setConfirmColor(int color) { submitColor = color; }
    public int getConfirmTextColor() { return submitColor; }
    public void setConfirmTextColor(int color) { submitColor = color; }
    public int getButtonTextSize() { return submitCancelTextSize; }
    public void setButtonTextSize(int size) { submitCancelTextSize = size; }
    public int getTitleSize() { return titleTextSize; }
    public void setTitleSize(int size) { titleTextSize = size; }
    public int getTitleBackgroundColor() { return centerTextColor; }
    public void setTitleBackgroundColor(int color) { centerTextColor = color; }
    public int getWheelBackgroundColor() { return backgroundColor; }
    public void setWheelBackgroundColor(int color) { backgroundColor = color; }
    public int getItemVisibleCount() { return visibleItemCount; }
    public void setItemVisibleCount(int count) { visibleItemCount = count; }
    public float getLineSpacing() { return lineSpacingMultiplier; }
    public void setLineSpacing(float multiplier) { lineSpacingMultiplier = multiplier; }
}
