// Stand-in for XPopup's CenterPopupView (see stubs/com/lxj/xpopup/XPopup.java): shown in the middle of the window.
package com.lxj.xpopup.core;

import android.content.Context;

public class CenterPopupView extends BasePopupView {
    public CenterPopupView(Context context) {
        super(context);
    }
}
