// Stand-in for the picker's dismiss listener (see ../pickerconfig/PickerConfig.java): told when a
// picker's panel closes, by confirm, cancel or a tap outside.
package picker;

public interface OnDismissListener {
    void onDismiss();
}
