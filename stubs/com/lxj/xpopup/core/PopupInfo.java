// Stand-in for XPopup's PopupInfo (see stubs/com/lxj/xpopup/XPopup.java): the options a pop-up is shown with.
package com.lxj.xpopup.core;

import com.lxj.xpopup.interfaces.XPopupCallback;

public class PopupInfo {
    public Boolean isDismissOnBackPressed = true;
    public Boolean isDismissOnTouchOutside = true;
    public boolean isDestroyOnDismiss = false;
    public Boolean hasShadowBg = true;
    public Boolean autoOpenSoftInput = false;
    public boolean isCenterHorizontal = false;
    public int offsetY;
    public XPopupCallback xPopupCallback;
    /** A flag the contact-online prompt's caller sets (its meaning is not known here); nothing reads it. */
    public boolean enabled;
}
