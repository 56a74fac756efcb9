// Stand-in for XPopup's XPopupCallback (see stubs/com/lxj/xpopup/XPopup.java): told when a pop-up
// given this callback in its PopupInfo is shown and dismissed.
package com.lxj.xpopup.interfaces;

import com.lxj.xpopup.core.BasePopupView;

public interface XPopupCallback {
    void onShow(BasePopupView popupView);

    void onDismiss(BasePopupView popupView);
}
