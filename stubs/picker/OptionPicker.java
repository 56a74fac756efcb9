// Stand-in for Android-PickerView's options picker (see ../pickerconfig/PickerConfig.java): one or two
// linked columns of items (the second column lists the entries of the item chosen in the first).
// Confirm reports the chosen indices to the settings' optionsSelectListener. setOptions and setData
// are the other names callers give setPicker, callback the other name of dismissListener.
package picker;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import pickerconfig.PickerConfig;

import java.util.ArrayList;
import java.util.List;

public class OptionPicker<T> extends BasePicker {
    private List<T> options1Items = new ArrayList<>();
    private List<List<T>> options2Items;
    private NumberPicker column1;
    private NumberPicker column2;

    public OptionPicker(PickerConfig config) {
        super(config);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        this.options1Items = options1Items != null ? options1Items : new ArrayList<>();
        this.options2Items = options2Items;
        if (column1 != null) {
            setValues(column1, texts(this.options1Items), config.option1Index);
            refreshSecond(column1.getValue(), 0);
        }
    }

    public void setOptions(List<T> options1Items, List<List<T>> options2Items) {
        setPicker(options1Items, options2Items);
    }

    public void setData(List<T> options1Items, List<List<T>> options2Items) {
        setPicker(options1Items, options2Items);
    }

    public OnDismissListener getCallback() { return dismissListener; }
    public void setCallback(OnDismissListener callback) { dismissListener = callback; }

    @Override
    protected void buildColumns(LinearLayout columns) {
        // At most two columns here, where the library's options picker also takes a third linked
        // list.
        column1 = newColumn(texts(options1Items), config.option1Index);
        if (options2Items != null) {
            column2 = newColumn(new String[0], 0);
            refreshSecond(column1.getValue(), 0);
            column1.setOnValueChangedListener((picker, oldVal, newVal) -> refreshSecond(newVal, 0));
        }
    }

    @Override
    protected void onConfirm(View v) {
        if (config.optionsSelectListener == null || options1Items.isEmpty()) return;
        int first = column1.getValue();
        int second = column2 != null ? column2.getValue() : 0;
        config.optionsSelectListener.onOptionSelect(first, second);
    }

    private void refreshSecond(int first, int selected) {
        if (column2 == null || options2Items == null) return;
        List<T> items = first < options2Items.size() ? options2Items.get(first) : new ArrayList<>();
        setValues(column2, texts(items), selected);
    }

    private String[] texts(List<T> items) {
        String[] texts = new String[items.size()];
        for (int i = 0; i < items.size(); i++) {
            T item = items.get(i);
            texts[i] = item instanceof Named ? ((Named) item).getName() : String.valueOf(item);
        }
        return texts;
    }
}
