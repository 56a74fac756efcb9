// Stand-in for XPopup's OnCancelListener (see stubs/com/lxj/xpopup/XPopup.java).
package com.lxj.xpopup.interfaces;

public interface OnCancelListener {
    void onCancel();
}
