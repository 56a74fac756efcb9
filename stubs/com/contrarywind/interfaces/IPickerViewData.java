// Stand-in for Android-PickerView's IPickerViewData (see com/bigkoo/pickerview/configure/PickerOptions.java):
// an item that gives the text a picker column shows for it (other items show toString()).
package com.contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
