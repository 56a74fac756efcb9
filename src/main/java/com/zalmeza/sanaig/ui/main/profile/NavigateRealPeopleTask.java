/*
 * Runnable whose action depends on the constructor argument: 0 opens the "/app/popup/real-people"
 * route through ARouter, and any other value opens this app's system details settings page through
 * PermissionUtils.
 */
package com.zalmeza.sanaig.ui.main.profile;

import com.alibaba.android.arouter.launcher.ARouter;

public final class NavigateRealPeopleTask implements Runnable {
    public final int type;

    @Override // java.lang.Runnable
    public final void run() {
        switch (type) {
            case 0:
                ARouter.getInstance().getClass();
                ARouter.getInstance().build("/app/popup/real-people").navigation();
                return;
            default:
                com.blankj.utilcode.util.PermissionUtils.launchAppDetailsSettings();
                return;
        }
    }

    public NavigateRealPeopleTask(int i) {
        this.type = i;
    }
}
