/*
 * Applies a preset face style when a style box is checked. It first applies the none.json values,
 * records the checked id in sCheckFaceStyleId, deselects the OooOO0 view and calls OooO0OO with
 * false. It then maps the box id to one of six preset file names, records that name in
 * sCheckFaceStyle and applies the preset's parameters on top of the none.json values.
 */
package ui.beauty.control;

import com.faceunity.R;
import com.faceunity.entity.BeautyParameterModel;
import com.faceunity.ui.beautybox.BeautyBoxGroup;
import com.faceunity.ui.control.BeautyControlView;

import java.util.Map;

public final class BeautyBoxStyleListener implements BeautyBoxGroup.OooO0OO_2 {
    public final BeautyControlView beautyControlView;

    public BeautyBoxStyleListener(BeautyControlView beautyControlView) {
        this.beautyControlView = beautyControlView;
    }

    @Override
    public final void OooO00o(BeautyBoxGroup beautyBoxGroup, int checkedId) {
        // A set OooOooo flag swallows exactly one change and is then cleared, so the following
        // change is handled normally.
        if (this.beautyControlView.OooOooo) {
            this.beautyControlView.OooOooo = false;
            return;
        }
        // Ignores unchecks, reported as -1, and events whose id no longer matches the group's
        // current selection.
        if (checkedId == -1 || beautyBoxGroup.getCheckedBeautyBoxId() != checkedId) {
            return;
        }
        // These values are applied before any preset, so every style starts from the same
        // none.json parameters.
        Map<String, Object> params = BeautyParameterModel.sDefaultConfigMap.get("none.json");
        this.beautyControlView.OooO0Oo(params);
        BeautyParameterModel.sCheckFaceStyleId = checkedId;
        this.beautyControlView.OooOO0.setSelected(false);

        BeautyControlView.OooO0OO(this.beautyControlView, false);
        if (checkedId == R.id.beauty_box_style_1) {
            params = BeautyParameterModel.sDefaultConfigMap.get("kuaishou.json");
            BeautyParameterModel.sCheckFaceStyle = "kuaishou.json";
        } else if (checkedId == R.id.beauty_box_style_2) {
            params = BeautyParameterModel.sDefaultConfigMap.get("qingyan.json");
            BeautyParameterModel.sCheckFaceStyle = "qingyan.json";
        } else if (checkedId == R.id.beauty_box_style_3) {
            params = BeautyParameterModel.sDefaultConfigMap.get("zijietiaodong.json");
            BeautyParameterModel.sCheckFaceStyle = "zijietiaodong.json";
        } else if (checkedId == R.id.beauty_box_style_4) {
            params = BeautyParameterModel.sDefaultConfigMap.get("huajiao.json");
            BeautyParameterModel.sCheckFaceStyle = "huajiao.json";
        } else if (checkedId == R.id.beauty_box_style_5) {
            params = BeautyParameterModel.sDefaultConfigMap.get("yingke.json");
            BeautyParameterModel.sCheckFaceStyle = "yingke.json";
        } else if (checkedId == R.id.beauty_box_style_6) {
            params = BeautyParameterModel.sDefaultConfigMap.get("shangtang.json");
            BeautyParameterModel.sCheckFaceStyle = "shangtang.json";
        } else {
            // An id outside the six style boxes leaves sCheckFaceStyle unchanged and applies
            // nothing beyond none.json, although sCheckFaceStyleId still takes the id.
            params = null;
        }

        // This also skips a preset whose file name has no entry in sDefaultConfigMap.
        if (params != null) {
            this.beautyControlView.OooO0Oo(params);
        }
    }
}
