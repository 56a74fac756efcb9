/*
 * Keeps the beauty control view together with a last checked id that starts at -1, the value the
 * style listener treats as no checked box.
 */
package ui.beauty.control;

import com.faceunity.ui.CheckGroup;
import com.faceunity.ui.control.BeautyControlView;

public final class BeautyGroupStateListener implements CheckGroup.OooO0O0_2 {
    public int lastCheckedId;
    public final BeautyControlView beautyControlView;

    public BeautyGroupStateListener(BeautyControlView beautyControlView) {
        this.beautyControlView = beautyControlView;
        lastCheckedId = -1;
    }
}
