/*
 * Click listener whose behaviour is fixed at construction by an action number: it either does
 * nothing, opens one of two ARouter routes, or closes every tracked activity and ends the process.
 */
package app.ui.click;

import com.alibaba.android.arouter.launcher.ARouter;

import android.app.Activity;
import android.view.View;

import com.blankj.utilcode.util.ActivityUtils;

import java.util.Iterator;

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
            case 1:
                break;
            case 2:
                ARouter.getInstance().getClass();
                ARouter.getInstance().build("/app/user/invite/my").navigation();
                break;
            case 3:
                ARouter.getInstance().getClass();
                ARouter.getInstance().build("/app/youth/home").navigation();
                break;
            // Any other value, including 0 and negatives, lands here.
            default:
                Iterator<Activity> it = ActivityUtils.getActivityList().iterator();
                while (it.hasNext()) {
                    Activity activity = (Activity) it.next();
                    activity.finish();
                    // Zero animation resources suppress the closing transition of each finished
                    // activity.
                    activity.overridePendingTransition(0, 0);
                }
                // Exit runs only after every listed activity was asked to finish.
                System.exit(0);
                break;
        }
    }
}
