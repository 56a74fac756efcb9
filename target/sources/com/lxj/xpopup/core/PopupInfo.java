// Stand-in for XPopup's PopupInfo (see stubs/com/lxj/xpopup/XPopup.java): the options a pop-up is shown with.
package com.lxj.xpopup.core;

public class PopupInfo {
    public Boolean isDismissOnBackPressed = true;
    public Boolean isDismissOnTouchOutside = true;
    public boolean isDestroyOnDismiss = false;
}
