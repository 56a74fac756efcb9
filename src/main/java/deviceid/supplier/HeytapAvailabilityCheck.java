/*
 * Reports, as a Boolean from onCheck, whether the com.heytap.openid package is installed with a
 * version code of at least 1; params[0] must be the Context.
 */
package deviceid.supplier;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

import deviceid.common.AvailabilityCheck;

/**
 * Checks that the Heytap OpenID service package is installed; expects the context as the first parameter.
 */
public final class HeytapAvailabilityCheck extends AvailabilityCheck {
    @Override
    public final Object onCheck(Object[] params) {
        try {
            Context context = (Context) params[0];
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo("com.heytap.openid", 0);
            if (packageInfo == null) {
                return false;
            }
            // getLongVersionCode exists only from API 28 (P); older releases fall back to the int
            // versionCode field.
            long version = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? packageInfo.getLongVersionCode() : packageInfo.versionCode;
            return version >= 1;
        } catch (Exception e) {
            return false;
        }
    }
}
