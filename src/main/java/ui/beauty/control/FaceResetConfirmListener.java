/*
 * Runs when the face reset dialog is confirmed: it calls BeautyParameterModel.OooO0o0 and then
 * three steps on the originating control view, while cancel does nothing.
 */
package ui.beauty.control;

import com.faceunity.entity.BeautyParameterModel;
import com.faceunity.ui.control.BeautyControlView;
import com.faceunity.ui.dialog.BaseDialogFragment;

public final class FaceResetConfirmListener implements BaseDialogFragment.OooO00o_2 {
    public final FaceResetClickListener clickListener;

    public FaceResetConfirmListener(FaceResetClickListener faceResetClickListener) {
        this.clickListener = faceResetClickListener;
    }

    @Override
    public final void OooO00o() {
        BeautyParameterModel.OooO0o0();
        this.clickListener.bauty.OooOOO0();
        // The id is read from the OooOOOO group at the moment of confirmation, not at the moment
        // the dialog was opened.
        this.clickListener.bauty.OooOO0O(clickListener.bauty.OooOOOO.getCheckedBeautyBoxId());
        BeautyControlView.OooO0O0(clickListener.bauty);
    }

    @Override
    public final void onCancel() {

    }
}
