// Stand-in for Android-PickerView's picker settings (see ../pickerconfig/PickerConfig.java) under the
// names the WeChat-affinity picker's caller gives them. Its names are not what each setting is; the
// values it puts in them are (a cancel word under titleText, the title under buttonCancelText, the wheel
// text colour last under titleTextSize), and toConfig() hands each on to the setting it fills.
package options;

import android.content.Context;

import picker.OnOptionSelectListener;

public class PickerConfig {
    public final int buildType;
    public Context context;
    public OnOptionSelectListener selectListener;
    public String titleText;
    public int titleTextColor;
    public String buttonConfirmText;
    public int buttonConfirmTextColor;
    public int titleTextSize;
    public int buttonTextSize;
    public int labelTextColor;
    public String buttonCancelText;
    public int textSize;
    public int backgroundColor;
    public int visibleItemCount;
    public float lineSpaceMultiplier;
    public int selectedIndex;

    public PickerConfig(int buildType) {
        this.buildType = buildType;
    }

    public pickerconfig.PickerConfig toConfig() {
        pickerconfig.PickerConfig config = new pickerconfig.PickerConfig(buildType);
        config.context = context;
        config.optionsSelectListener = selectListener;
        config.cancelText = titleText;
        config.cancelColor = titleTextColor;
        config.submitText = buttonConfirmText;
        config.submitColor = buttonConfirmTextColor;
        config.centerTextColor = titleTextSize;
        config.submitCancelTextSize = buttonTextSize;
        config.titleColor = labelTextColor;
        config.titleText = buttonCancelText;
        config.titleTextSize = textSize;
        config.backgroundColor = backgroundColor;
        config.visibleItemCount = visibleItemCount;
        config.lineSpacingMultiplier = lineSpaceMultiplier;
        config.option1Index = selectedIndex;
        return config;
    }
}
