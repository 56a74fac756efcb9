// Stand-in for XPopup's PositionPopupView (see stubs/com/lxj/xpopup/XPopup.java): shown at the top
// of the window, popupInfo.offsetY below it, centred horizontally when popupInfo.isCenterHorizontal.
// The options are read at layout time, so onCreate() may still set them.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;

public class PositionPopupView extends BasePopupView {
    public PositionPopupView(Context context) {
        super(context);
    }

    @Override
    protected int getGravity() {
        return Gravity.TOP | (popupInfo.isCenterHorizontal ? Gravity.CENTER_HORIZONTAL : Gravity.START);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (getChildCount() > 0) {
            LayoutParams lp = (LayoutParams) getChildAt(0).getLayoutParams();
            lp.gravity = getGravity();
            lp.topMargin = popupInfo.offsetY;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
