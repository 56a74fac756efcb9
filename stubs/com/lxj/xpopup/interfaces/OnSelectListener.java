// Stand-in for XPopup's OnSelectListener (see stubs/com/lxj/xpopup/XPopup.java): the row picked in a list pop-up.
package com.lxj.xpopup.interfaces;

public interface OnSelectListener {
    void onSelect(int position, String text);
}
