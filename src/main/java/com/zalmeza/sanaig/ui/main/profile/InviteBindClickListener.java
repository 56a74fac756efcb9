/*
 * Click handler whose action depends on the int given to the constructor. A value of 0 opens the
 * "/app/user/invite/bind" route through ARouter. Any other value logs the account out, sets IM
 * notifications from the session's setting and relaunches the app.
 */
package com.zalmeza.sanaig.ui.main.profile;

import com.alibaba.android.arouter.launcher.ARouter;

import android.view.View;

import com.zalmeza.sanaig.usecase.AccountUseCase;

public final class InviteBindClickListener implements View.OnClickListener {
    public final int type;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (type) {
            case 0:
                ARouter.getInstance().getClass();
                ARouter.getInstance().build("/app/user/invite/bind").navigation();
                return;
            default:
                new AccountUseCase();
                AccountUseCase.logout();
                // Youth mode ends with the logout, so its muting of IM notifications ends too.
                com.netease.nimlib.sdk.NIMClient.toggleNotification(app.session.UserSession.INSTANCE.isNotificationEnabled());
                // The relaunch comes last, after logout and the notification toggle have both run.
                com.blankj.utilcode.util.AppUtils.relaunchApp();
                return;
        }
    }

    public InviteBindClickListener(int i) {
        this.type = i;
    }
}
