// Stand-in for the options picker's select listener of the date-wheel picker library (not served; see
// ../pickerconfig/PickerConfig.java): told the chosen index of each column when an options picker is
// confirmed (0 for a missing second column).
package picker;

public interface OnOptionSelectListener {
    void onOptionSelect(int options1, int options2);
}
