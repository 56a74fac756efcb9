// Stand-in for XPopup's BottomPopupView (see stubs/com/lxj/xpopup/XPopup.java): shown at the bottom of the window,
// its content as wide as the window.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;

public class BottomPopupView extends BasePopupView {
    public BottomPopupView(Context context) {
        super(context);
    }

    @Override
    protected int getGravity() { return Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL; }

    @Override
    int getContentWidth() { return ViewGroup.LayoutParams.MATCH_PARENT; }
}
