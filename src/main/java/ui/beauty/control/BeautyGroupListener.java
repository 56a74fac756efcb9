/*
 * Holds a reference to the beauty control view for the CheckGroup listener contract, and declares
 * no methods of its own.
 */
package ui.beauty.control;

import com.faceunity.ui.CheckGroup;
import com.faceunity.ui.control.BeautyControlView;

public final class BeautyGroupListener implements CheckGroup.OooO0OO_2 {
    public final BeautyControlView beautyControlView;

    public BeautyGroupListener(BeautyControlView beautyControlView) {
        this.beautyControlView = beautyControlView;
    }
}
