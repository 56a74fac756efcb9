/*
 * On a debounced click, shows a confirmation dialog whose text asks to reset the avatar model,
 * with an AvatarResetConfirmListener attached to act on the answer. The control view's OooO0oO
 * field is used both to load the string and, cast to FragmentActivity, to reach the fragment
 * manager that shows the dialog.
 */
package ui.beauty.control;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.faceunity.R;
import com.faceunity.ui.control.BeautyControlView;
import com.faceunity.ui.dialog.ConfirmDialogFragment;

import app.support2.DebouncedClickListener;

public final class AvatarResetClickListener extends DebouncedClickListener {

    public final BeautyControlView bauty;

    public AvatarResetClickListener(BeautyControlView beautyControlView) {
        this.bauty = beautyControlView;
    }

    @Override
    public final void onDebouncedClick() {
        String content = bauty.OooO0oO.getString(R.string.dialog_reset_avatar_model);
        ConfirmDialogFragment fragment = new ConfirmDialogFragment();
        fragment.OooO0oO = new AvatarResetConfirmListener(this);
        Bundle bundle = new Bundle();
        bundle.putString("content", content);
        fragment.setArguments(bundle);
        // The cast throws ClassCastException if OooO0oO is not a FragmentActivity; the dialog tag
        // is the same one FaceResetClickListener uses.
        fragment.show(((FragmentActivity) bauty.OooO0oO).getSupportFragmentManager(), "ConfirmDialogFragmentReset");
    }
}
