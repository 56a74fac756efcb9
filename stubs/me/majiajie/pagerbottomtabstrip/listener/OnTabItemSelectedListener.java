// Stand-in for pager-bottom-tab-strip's OnTabItemSelectedListener (see ../PageNavigationView.java).
package me.majiajie.pagerbottomtabstrip.listener;

public interface OnTabItemSelectedListener {
    void onSelected(int index, int old);

    void onRepeat(int index);
}
