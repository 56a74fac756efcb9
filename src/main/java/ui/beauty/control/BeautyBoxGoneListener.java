/*
 * Handles a check change in a beauty box group by hiding the control view's OooOoO0 view with
 * GONE, which also gives up its layout space, then passing the checked id to OooOO0O and OooO0oo.
 */
package ui.beauty.control;

import android.view.View;

import com.faceunity.ui.beautybox.BeautyBoxGroup;
import com.faceunity.ui.control.BeautyControlView;

public final class BeautyBoxGoneListener implements BeautyBoxGroup.OooO0OO_2 {
    public final BeautyControlView beautyControlView;

    public BeautyBoxGoneListener(BeautyControlView beautyControlView) {
        this.beautyControlView = beautyControlView;
    }

    @Override
    public final void OooO00o(BeautyBoxGroup beautyBoxGroup, int checkedId) {
        beautyControlView.OooOoO0.setVisibility(View.GONE);
        beautyControlView.OooOO0O(checkedId);
        beautyControlView.OooO0oo(checkedId);
    }
}
