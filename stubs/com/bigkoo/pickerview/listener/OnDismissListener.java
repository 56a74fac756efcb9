// Stand-in for Android-PickerView's OnDismissListener (see ../configure/PickerOptions.java): told when a
// picker's panel closes, by confirm, cancel or a tap outside.
package com.bigkoo.pickerview.listener;

public interface OnDismissListener {
    void onDismiss(Object o);
}
