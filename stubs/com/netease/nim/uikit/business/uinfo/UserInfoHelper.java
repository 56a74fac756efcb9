// Stand-in for the NetEase IM UI kit (com.netease.nim.uikit, a source module of NetEase's demo, published
// nowhere): names of IM accounts from the kit's user info provider, plus what the app added to this class:
// the app user id of an IM account and its two service accounts (official notices, customer support).
package com.netease.nim.uikit.business.uinfo;

import android.text.TextUtils;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

public final class UserInfoHelper {
    /** The IM accounts the app opens for official notices and for customer support. */
    private static final String OFFICIAL_ACCOUNT = "service_account";
    private static final String SUPPORT_ACCOUNT = "support_account";

    private UserInfoHelper() {
    }

    /** The user's IM nickname, or the account itself when there is none. */
    public static String getUserName(String account) {
        UserInfo info = NimUIKit.getUserInfoProvider().getUserInfo(account);
        if (info != null && !TextUtils.isEmpty(info.getName())) {
            return info.getName();
        }
        return account;
    }

    /** The name to show for the account (no friend aliases exist here, so it is the user name). */
    public static String getUserDisplayName(String account) {
        return getUserName(account);
    }

    /** The app user id behind an IM account: the app's server gives each user its id as IM account. */
    public static String getUserId(String account) {
        return account;
    }

    public static boolean isOfficial(String account) {
        return OFFICIAL_ACCOUNT.equals(account);
    }

    public static boolean isSupport(String account) {
        return SUPPORT_ACCOUNT.equals(account);
    }
}
