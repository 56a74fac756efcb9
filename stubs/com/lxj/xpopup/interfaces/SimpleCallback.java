// Stand-in for XPopup's SimpleCallback (see stubs/com/lxj/xpopup/XPopup.java): an XPopupCallback
// whose methods do nothing, for subclasses to override the ones they need.
package com.lxj.xpopup.interfaces;

import com.lxj.xpopup.core.BasePopupView;

public class SimpleCallback implements XPopupCallback {
    @Override
    public void onShow(BasePopupView popupView) { }

    @Override
    public void onDismiss(BasePopupView popupView) { }
}
