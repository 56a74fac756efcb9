// Stand-in for the options picker's select listener under the name the profile's shared handler gives
// it (see ../picker/OnOptionSelectListener.java): told the chosen indices.
package dialog;

public interface OptionPickListener extends picker.OnOptionSelectListener {
    void onPick(int firstIndex, int secondIndex);

    @Override
    default void onOptionSelect(int options1, int options2) {
        onPick(options1, options2);
    }
}
