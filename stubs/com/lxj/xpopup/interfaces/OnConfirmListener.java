// Stand-in for XPopup's OnConfirmListener (see stubs/com/lxj/xpopup/XPopup.java).
package com.lxj.xpopup.interfaces;

public interface OnConfirmListener {
    void onConfirm();
}
