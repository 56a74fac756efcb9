// Stand-in for the options picker's select listener under the name a province-and-city picker's
// caller gives it (see OnOptionSelectListener.java): told the chosen province and city indices.
package picker;

public interface AreaChooser extends OnOptionSelectListener {
    void onAreaSelected(int provinceIndex, int cityIndex);

    @Override
    default void onOptionSelect(int options1, int options2) {
        onAreaSelected(options1, options2);
    }
}
