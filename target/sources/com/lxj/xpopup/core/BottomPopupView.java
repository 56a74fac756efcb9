// Stand-in for XPopup's BottomPopupView (see stubs/com/lxj/xpopup/XPopup.java): shown at the bottom of the window.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;

public class BottomPopupView extends BasePopupView {
    public BottomPopupView(Context context) {
        super(context);
    }

    @Override
    protected int getGravity() { return Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL; }
}
