// Stand-in for Android-PickerView's OnOptionsSelectListener (see ../configure/PickerOptions.java): told the
// chosen index of each column when an options picker is confirmed.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
