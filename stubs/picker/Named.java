// Stand-in for the picker's item interface (see ../pickerconfig/PickerConfig.java): an item that gives
// the text a picker column shows for it (other items show toString()).
package picker;

public interface Named {
    String getName();
}
