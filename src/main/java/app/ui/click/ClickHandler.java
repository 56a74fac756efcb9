package app.ui.click;

import com.alibaba.android.arouter.launcher.ARouter;

import android.app.Activity;
import android.view.View;

import com.blankj.utilcode.util.ActivityUtils;
import com.netease.nim.uikit.business.session.gift.GiftPickerView;
import com.zalmeza.sanaig.ui.income.WithDrawDetailFragment;
import com.zalmeza.sanaig.ui.main.profile.ProfileFragment;
import com.zalmeza.sanaig.ui.setting.SettingActivity;
import com.zalmeza.sanaig.ui.splash.WelcomeDialog;

import java.util.Iterator;
import java.util.LinkedList;

/**
 * Click listener that dispatches on a fixed action index; any index above 3 finishes
 * all tracked activities and exits the process.
 */
public final class ClickHandler implements View.OnClickListener {

    public final int action;

    public ClickHandler(int action) {
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                GiftPickerView.OooO00o(view);
                break;
            case 1:
                int marker = WithDrawDetailFragment.DEFAULT_VALUE;
                break;
            case 2:
                int inviteMarker = ProfileFragment.DEFAULT_INT;
                ARouter.getInstance().getClass();
                ARouter.getInstance().build("/app/user/invite/my").navigation();
                break;
            case 3:
                int kidMarker = SettingActivity.DEFAULT_INDEX;
                ARouter.getInstance().getClass();
                ARouter.getInstance().build("/app/youth/home").navigation();
                break;
            default:
                int quitMarker = WelcomeDialog.DEFAULT_CODE;
                Iterator it = ((LinkedList<Activity>) ActivityUtils.getActivityList()).iterator();
                while (it.hasNext()) {
                    Activity activity = (Activity) it.next();
                    activity.finish();
                    activity.overridePendingTransition(0, 0);
                }
                System.exit(0);
                break;
        }
    }
}
