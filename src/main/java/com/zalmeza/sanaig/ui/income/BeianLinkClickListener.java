/*
 * Opens the common web route through ARouter when the listener was built with any action other
 * than 0. It passes a fixed url extra and an empty title. Action 0 only reads a static field.
 */
package com.zalmeza.sanaig.ui.income;

import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;

import com.zalmeza.sanaig.ui.setting.AboutActivity;

public final class BeianLinkClickListener implements View.OnClickListener {
    public final int action;

    public BeianLinkClickListener(int i) {
        this.action = i;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                int unused = WithDrawDetailFragment.DEFAULT_VALUE;
                break;
            default:
                int unused2 = AboutActivity.ZERO;
                ARouter.getInstance().getClass();
                // The empty title is passed as is, so any heading depends on how the web screen
                // treats an empty string.
                ARouter.getInstance().build("/app/web/common").withString("url", "https://beian.miit.gov.cn/#/home").withString("title", "").navigation();
                break;
        }
    }
}
