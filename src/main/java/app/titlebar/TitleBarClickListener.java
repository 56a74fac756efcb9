/*
 * Makes the title bar's OooOo0O field show its cursor whenever the attached view is clicked.
 */
package app.titlebar;

import android.view.View;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public final class TitleBarClickListener implements View.OnClickListener {
    public final CommonTitleBar titleBar;

    public TitleBarClickListener(CommonTitleBar titleBar) {
        this.titleBar = titleBar;
    }

    @Override
    public void onClick(View v) {
        titleBar.OooOo0O.setCursorVisible(true);
    }
}
