/*
 * Switches to the no-style state on click: it passes -1 to OooO_3.OooO0O0, marks the clicked view
 * selected, resets sCheckFaceStyleId to -1, calls OooO0OO with true and reapplies sBackupParams.
 */
package ui.beauty.control;

import android.view.View;

import com.faceunity.entity.BeautyParameterModel;
import com.faceunity.ui.control.BeautyControlView;

public final class BeautyNoneClickListener implements View.OnClickListener {
    public final BeautyControlView beautyControlView;

    public BeautyNoneClickListener(BeautyControlView beautyControlView) {
        this.beautyControlView = beautyControlView;
    }

    @Override
    public void onClick(View v) {
        // A view that is already selected is left alone, so repeated clicks do not reapply the
        // backup parameters.
        if (v.isSelected()) {
            return;
        }
        this.beautyControlView.OooO_3.OooO0O0(-1);
        // Past the early return the view is unselected, so isSelected is always true here.
        boolean isSelected = !v.isSelected();
        v.setSelected(isSelected);
        BeautyParameterModel.sCheckFaceStyleId = -1;
        BeautyControlView.OooO0OO(this.beautyControlView, isSelected);
        this.beautyControlView.OooO0Oo(BeautyParameterModel.sBackupParams);
    }
}
