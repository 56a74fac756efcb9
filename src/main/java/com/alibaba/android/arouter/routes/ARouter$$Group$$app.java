/*
 * Maps each "/app/..." path to the screen class it opens and to the names and kinds of values that
 * screen reads from its launch extras, so other code can open screens by path string alone.
 * loadInto fills ARouter's route map with one entry per path, params builds the small name-to-kind
 * maps it passes along, and register hands new instances of both group tables to LogisticsCenter.
 * Listeners such as the blacklist row and the privacy row build these paths with matching extra
 * names, so renaming a path or a value here means changing those call sites too.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.zalmeza.sanaig.ui.auth.RealNameAuthActivity;
import com.zalmeza.sanaig.ui.auth.RealPeopleAuthActivity;
import com.zalmeza.sanaig.ui.auth.TransContractActivity;
import com.zalmeza.sanaig.ui.av.AVBillActivity;
import com.zalmeza.sanaig.ui.av.AVCallbackActivity;
import com.zalmeza.sanaig.ui.av.AVPopupActivity;
import com.zalmeza.sanaig.ui.charge.ChargePopupActivity;
import com.zalmeza.sanaig.ui.charge.UnlockRechargeActivity;
import com.zalmeza.sanaig.ui.income.BindAlipayActivity;
import com.zalmeza.sanaig.ui.income.BindWechatActivity;
import com.zalmeza.sanaig.ui.income.InComeActivity;
import com.zalmeza.sanaig.ui.invite.BindInviteCodeActivity;
import com.zalmeza.sanaig.ui.invite.MyInviteCodeActivity;
import com.zalmeza.sanaig.ui.login.LoginActivity;
import com.zalmeza.sanaig.ui.main.MainActivity;
import com.zalmeza.sanaig.ui.main.message.ContactActivity;
import com.zalmeza.sanaig.ui.main.profile.audio.ProfileAudioRecActivity;
import com.zalmeza.sanaig.ui.main.profile.edit.EditProfileActivity;
import com.zalmeza.sanaig.ui.main.profile.presentation.ProfileActivity;
import com.zalmeza.sanaig.ui.main.task.TaskActionActivity;
import com.zalmeza.sanaig.ui.mycoin.MyCoinActivity;
import com.zalmeza.sanaig.ui.newuser.NewUserActivity;
import com.zalmeza.sanaig.ui.popup.RealNameAuthPopupActivity;
import com.zalmeza.sanaig.ui.popup.RealPeopleAuthPopupActivity;
import com.zalmeza.sanaig.ui.popup.UnderAgePopupActivity;
import com.zalmeza.sanaig.ui.setting.WebCommonActivity;
import com.zalmeza.sanaig.ui.wechat.EditWechatActivity;
import com.zalmeza.sanaig.ui.wechat.SetSpecialWechatAffinityActivity;
import com.zalmeza.sanaig.ui.wechat.StopSingleCertActivity;
import com.zalmeza.sanaig.ui.wechat.UnlockWechatActivity;
import com.zalmeza.sanaig.ui.youth.YouthModeActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * The route table of group "app", as ARouter's compiler generates it from the screens' @Route and
 * @Autowired annotations (parameter types are TypeKind ordinals: 0 boolean, 8 String,
 * 10 Parcelable). "/app/home" and "/app/user/profile_editor" are called by the app but declared
 * nowhere; they lead to MainActivity and EditProfileActivity.
 *
 * ARouter finds generated tables by scanning the APK's dex files, which the JVM host has not, so
 * {@link #register()} adds them by hand.
 */
public class ARouter$$Group$$app implements IRouteGroup {
    /**
     * Each put uses the same string as its key and as its path argument, and a second put with the
     * same key would replace the first; ARouter takes a path's group from its first segment, so
     * only paths starting with /app/ are looked up in this table.
     */
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        // Routes that take no launch values pass null for the map, not an empty one.
        atlas.put("/app/auth/alipay", RouteMeta.build(RouteType.ACTIVITY, BindAlipayActivity.class, "/app/auth/alipay", "app", null, -1, -2147483648));
        atlas.put("/app/auth/real-name", RouteMeta.build(RouteType.ACTIVITY, RealNameAuthActivity.class, "/app/auth/real-name", "app", params("realNameCorrect", 0), -1, -2147483648));
        // The withdraw detail's unverified row opens this path with a request code, so the
        // verification result comes back to InComeActivity.
        atlas.put("/app/auth/real-people", RouteMeta.build(RouteType.ACTIVITY, RealPeopleAuthActivity.class, "/app/auth/real-people", "app", null, -1, -2147483648));
        atlas.put("/app/auth/trans-contract", RouteMeta.build(RouteType.ACTIVITY, TransContractActivity.class, "/app/auth/trans-contract", "app", params("isSigned", 0), -1, -2147483648));
        atlas.put("/app/auth/wechat", RouteMeta.build(RouteType.ACTIVITY, BindWechatActivity.class, "/app/auth/wechat", "app", null, -1, -2147483648));
        atlas.put("/app/av/bill", RouteMeta.build(RouteType.ACTIVITY, AVBillActivity.class, "/app/av/bill", "app", params("roomId", 8), -1, -2147483648));
        // user is the only Parcelable value in the table; callers must put it under that exact
        // name as a Parcelable.
        atlas.put("/app/av/popup/call", RouteMeta.build(RouteType.ACTIVITY, AVPopupActivity.class, "/app/av/popup/call", "app", params("user", 10), -1, -2147483648));
        atlas.put("/app/av/popup/callback", RouteMeta.build(RouteType.ACTIVITY, AVCallbackActivity.class, "/app/av/popup/callback", "app", params("imId", 8), -1, -2147483648));
        atlas.put("/app/coin/home", RouteMeta.build(RouteType.ACTIVITY, MyCoinActivity.class, "/app/coin/home", "app", null, -1, -2147483648));
        atlas.put("/app/contact/home", RouteMeta.build(RouteType.ACTIVITY, ContactActivity.class, "/app/contact/home", "app", null, -1, -2147483648));
        atlas.put("/app/home", RouteMeta.build(RouteType.ACTIVITY, MainActivity.class, "/app/home", "app", null, -1, -2147483648));
        atlas.put("/app/income/home", RouteMeta.build(RouteType.ACTIVITY, InComeActivity.class, "/app/income/home", "app", null, -1, -2147483648));
        atlas.put("/app/login/home", RouteMeta.build(RouteType.ACTIVITY, LoginActivity.class, "/app/login/home", "app", null, -1, -2147483648));
        atlas.put("/app/newuser", RouteMeta.build(RouteType.ACTIVITY, NewUserActivity.class, "/app/newuser", "app", null, -1, -2147483648));
        // Three String values; params turns the six arguments into a three-entry map such as
        // chargeSource -> 8.
        atlas.put("/app/popup/charge", RouteMeta.build(RouteType.ACTIVITY, ChargePopupActivity.class, "/app/popup/charge", "app", params("imId", 8, "chargeSource", 8, "chargeTitle", 8), -1, -2147483648));
        atlas.put("/app/popup/real-name", RouteMeta.build(RouteType.ACTIVITY, RealNameAuthPopupActivity.class, "/app/popup/real-name", "app", params("title", 8, "content", 8), -1, -2147483648));
        atlas.put("/app/popup/real-people", RouteMeta.build(RouteType.ACTIVITY, RealPeopleAuthPopupActivity.class, "/app/popup/real-people", "app", null, -1, -2147483648));
        atlas.put("/app/popup/under-age", RouteMeta.build(RouteType.ACTIVITY, UnderAgePopupActivity.class, "/app/popup/under-age", "app", null, -1, -2147483648));
        atlas.put("/app/popup/unlock-recharge", RouteMeta.build(RouteType.ACTIVITY, UnlockRechargeActivity.class, "/app/popup/unlock-recharge", "app", null, -1, -2147483648));
        atlas.put("/app/task/router", RouteMeta.build(RouteType.ACTIVITY, TaskActionActivity.class, "/app/task/router", "app", params("action", 8), -1, -2147483648));
        atlas.put("/app/user/audio_editor", RouteMeta.build(RouteType.ACTIVITY, ProfileAudioRecActivity.class, "/app/user/audio_editor", "app", null, -1, -2147483648));
        atlas.put("/app/user/invite/bind", RouteMeta.build(RouteType.ACTIVITY, BindInviteCodeActivity.class, "/app/user/invite/bind", "app", null, -1, -2147483648));
        atlas.put("/app/user/invite/my", RouteMeta.build(RouteType.ACTIVITY, MyInviteCodeActivity.class, "/app/user/invite/my", "app", null, -1, -2147483648));
        // The blacklist row's tap builds this path with a userId string, the one value this screen
        // declares.
        atlas.put("/app/user/profile", RouteMeta.build(RouteType.ACTIVITY, ProfileActivity.class, "/app/user/profile", "app", params("userId", 8), -1, -2147483648));
        atlas.put("/app/user/profile_editor", RouteMeta.build(RouteType.ACTIVITY, EditProfileActivity.class, "/app/user/profile_editor", "app", null, -1, -2147483648));
        atlas.put("/app/user/stop_single_cert", RouteMeta.build(RouteType.ACTIVITY, StopSingleCertActivity.class, "/app/user/stop_single_cert", "app", params("userId", 8, "imId", 8), -1, -2147483648));
        atlas.put("/app/user/unlock_wechat", RouteMeta.build(RouteType.ACTIVITY, UnlockWechatActivity.class, "/app/user/unlock_wechat", "app", params("userId", 8, "requestSource", 8, "imId", 8), -1, -2147483648));
        atlas.put("/app/user/wechat_editor", RouteMeta.build(RouteType.ACTIVITY, EditWechatActivity.class, "/app/user/wechat_editor", "app", null, -1, -2147483648));
        atlas.put("/app/user/wechat_special_affinity", RouteMeta.build(RouteType.ACTIVITY, SetSpecialWechatAffinityActivity.class, "/app/user/wechat_special_affinity", "app", params("userId", 8), -1, -2147483648));
        // The settings' privacy row sends AppConfig.PRIVACY_URL as url and a localised title,
        // matching the two String values declared here.
        atlas.put("/app/web/common", RouteMeta.build(RouteType.ACTIVITY, WebCommonActivity.class, "/app/web/common", "app", params("url", 8, "title", 8), -1, -2147483648));
        atlas.put("/app/youth/home", RouteMeta.build(RouteType.ACTIVITY, YouthModeActivity.class, "/app/youth/home", "app", null, -1, -2147483648));
    }

    // Names and TypeKind ordinals of a route's @Autowired fields, in pairs.
    private static Map<String, Integer> params(Object... pairs) {
        // A new HashMap on each call, so no two routes share a parameter map.
        Map<String, Integer> map = new HashMap<>();
        // Steps two at a time: even places hold names and odd places their kinds; with an odd
        // count the last name has no kind and pairs[i + 1] throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < pairs.length; i += 2) {
            // The casts throw ClassCastException if a name is not a String or a kind not an
            // Integer; a repeated name keeps its last kind.
            map.put((String) pairs[i], (Integer) pairs[i + 1]);
        }
        // No arguments give an empty map, unlike the null passed by routes that take no values.
        return map;
    }

    /**
     * Adds the "app" group and ARouter's own "arouter" group (its autowired and interceptor
     * services). Call it before ARouter.init: init looks up the interceptor service once, and
     * every navigation runs through it.
     */
    public static void register() {
        // Both calls share one try, so a failure in the first skips the second and the "app" group
        // is then not added.
        try {
            LogisticsCenter.addRouteGroupDynamic("arouter", new ARouter$$Group$$arouter());
            // A fresh instance is enough because the table keeps no state of its own.
            LogisticsCenter.addRouteGroupDynamic("app", new ARouter$$Group$$app());
        } catch (Exception e) {
            // Any failure, checked or not, leaves as an unchecked IllegalStateException with the
            // original as its cause, so callers need no throws clause.
            throw new IllegalStateException("ARouter route tables could not be registered", e);
        }
    }
}
