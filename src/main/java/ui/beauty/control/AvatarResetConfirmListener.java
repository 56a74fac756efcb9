/*
 * Runs when the avatar reset dialog is confirmed: it calls BeautyParameterModel.OooO0o and then
 * three steps on the originating control view, while cancel does nothing.
 */
package ui.beauty.control;

import com.faceunity.entity.BeautyParameterModel;
import com.faceunity.ui.control.BeautyControlView;
import com.faceunity.ui.dialog.BaseDialogFragment;

public final class AvatarResetConfirmListener implements BaseDialogFragment.OooO00o_2 {
    public final AvatarResetClickListener clickListener;

    public AvatarResetConfirmListener(AvatarResetClickListener avatarResetClickListener) {
        this.clickListener = avatarResetClickListener;
    }

    @Override
    public final void OooO00o() {
        BeautyParameterModel.OooO0o();
        this.clickListener.bauty.OooOOO();
        // The id is read from the OooOOO group at the moment of confirmation, not at the moment
        // the dialog was opened.
        this.clickListener.bauty.OooOO0O(clickListener.bauty.OooOOO.getCheckedBeautyBoxId());
        BeautyControlView.OooO00o(clickListener.bauty);
    }

    @Override
    public final void onCancel() {

    }
}
