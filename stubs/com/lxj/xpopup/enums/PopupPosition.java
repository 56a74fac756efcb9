// Stand-in for XPopup's PopupPosition (see stubs/com/lxj/xpopup/XPopup.java): where a pop-up is placed.
package com.lxj.xpopup.enums;

public enum PopupPosition {
    Center
}
