// Stand-in for Android-PickerView's OptionsPickerView (see ../configure/PickerOptions.java): one or two
// linked columns of items (the second column lists the entries of the item chosen in the first).
// Confirm reports the chosen indices to the options' optionsSelectListener.
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private List<T> options1Items = new ArrayList<>();
    private List<List<T>> options2Items;
    private NumberPicker column1;
    private NumberPicker column2;

    public OptionsPickerView(PickerOptions options) {
        super(options);
    }

    public void setPicker(List<T> optionsItems) {
        setPicker(optionsItems, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        this.options1Items = options1Items != null ? options1Items : new ArrayList<>();
        this.options2Items = options2Items;
        if (column1 != null) {
            setValues(column1, texts(this.options1Items), mPickerOptions.option1);
            refreshSecond(column1.getValue(), mPickerOptions.option2);
        }
    }

    public void setSelectOptions(int option1) {
        mPickerOptions.option1 = option1;
        if (column1 != null) {
            column1.setValue(Math.min(option1, column1.getMaxValue()));
            refreshSecond(column1.getValue(), 0);
        }
    }

    @Override
    protected void buildColumns(LinearLayout columns) {
        column1 = newColumn(texts(options1Items), mPickerOptions.option1);
        if (options2Items != null) {
            column2 = newColumn(new String[0], 0);
            refreshSecond(column1.getValue(), mPickerOptions.option2);
            column1.setOnValueChangedListener((picker, oldVal, newVal) -> refreshSecond(newVal, 0));
        }
    }

    @Override
    protected void onConfirm(View v) {
        if (mPickerOptions.optionsSelectListener == null || options1Items.isEmpty()) return;
        int first = column1.getValue();
        int second = column2 != null ? column2.getValue() : 0;
        mPickerOptions.optionsSelectListener.onOptionsSelect(first, second, 0, v);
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
            texts[i] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
        }
        return texts;
    }
}
