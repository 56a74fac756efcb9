// Stand-in for pager-bottom-tab-strip's BaseTabItem (see ../PageNavigationView.java): one tab,
// told by the bar whether it is the selected one, and the number on its badge.
package me.majiajie.pagerbottomtabstrip.item;

import android.content.Context;
import android.widget.FrameLayout;

public abstract class BaseTabItem extends FrameLayout {
    public BaseTabItem(Context context) {
        super(context);
    }

    public abstract void setChecked(boolean checked);

    public abstract String getTitle();

    public abstract void setMessageNumber(int number);
}
