/*
 * Handles clicks for several screens, with the branch picked by the int given at construction.
 * Actions 3 and 4 open the profile editor route, and 5 sends the user to location or app settings.
 * Any action above 5, or below 0, logs an analytics event and then logs out.
 */
package com.zalmeza.sanaig.ui.income;

import android.view.View;

import app.analytics.AnalyticsTracker;
import com.alibaba.android.arouter.launcher.ARouter;

import com.blankj.utilcode.util.PermissionUtils;
import com.zalmeza.sanaig.ui.invite.BindInviteCodeActivity;
import com.zalmeza.sanaig.ui.invite.MyInviteCodeActivity;
import com.zalmeza.sanaig.ui.newuser.NewUserActivity;
import com.zalmeza.sanaig.ui.setting.SettingActivity;
import com.zalmeza.sanaig.usecase.AccountUseCase;
import com.zalmeza.sanaig.utils.LocationUtils;

public final class IncomeItemClickListener implements View.OnClickListener {
    public final int action;

    public IncomeItemClickListener(int i) {
        this.action = i;
    }

    @Override
    public final void onClick(View view) {
        // Cases 0 to 2 only read a static field, and negative values fall to default, so they log
        // out.
        switch (this.action) {
            case 0:
                int unused = InComeHomeFragment.DEFAULT_VALUE;
                break;
            case 1:
                int unused2 = WithDrawDetailFragment.DEFAULT_VALUE;
                break;
            case 2:
                int unused3 = WithDrawDetailFragment.DEFAULT_VALUE;
                break;
            case 3:
                int unused4 = BindInviteCodeActivity.DEFAULT_VALUE;
                ARouter.getInstance().getClass();
                // Navigates without extras, so the editor receives no arguments from this click.
                ARouter.getInstance().build("/app/user/profile_editor").navigation();
                break;
            case 4:
                int unused5 = MyInviteCodeActivity.DEFAULT_INDEX;
                ARouter.getInstance().getClass();
                // Same route and arguments as action 3; the two actions differ only in the static
                // field read.
                ARouter.getInstance().build("/app/user/profile_editor").navigation();
                break;
            case 5:
                int unused6 = NewUserActivity.DEFAULT_TAB;
                // With location switched on the missing piece is the permission (app settings);
                // otherwise the system's location settings open.
                if (LocationUtils.isLocationEnabled()) {
                    PermissionUtils.launchAppDetailsSettings();
                } else {
                    LocationUtils.openLocationSettings();
                }
                break;
            default:
                int unused7 = SettingActivity.DEFAULT_INDEX;
                // Logged before logout runs, with null parameters, so the event is recorded even
                // if logout fails.
                AnalyticsTracker.INSTANCE.logEvent("logout", null);
                AccountUseCase.Companion.logout();
                break;
        }
    }
}
