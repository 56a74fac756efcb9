// Stand-in for the options picker's select listener under its shrunk name, as the profile editor's
// listeners implement it (see ../picker/OnOptionSelectListener.java): told the chosen indices.
package o00000Oo;

public interface OooO0o_2 extends picker.OnOptionSelectListener {
    void OooO0O0(int position, int secondPosition);

    @Override
    default void onOptionSelect(int options1, int options2) {
        OooO0O0(options1, options2);
    }
}
