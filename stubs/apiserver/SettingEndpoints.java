// Stand-in for the app's HTTP API server (not in the sources; no host is named anywhere):
// the location override and account cancellation of app/api/ApiService.kt (all need a token).
// A user may show a region (their hometown) instead of the device location; the profile's
// location then shows that city until the override is removed.
//   GET    /v1/account/location                 -> RoamLocation {region: HomeTown or absent}
//   POST   /v1/account/location?dryRun  HomeTown -> {}  (dryRun=true only checks the region)
//   DELETE /v1/account/location                 -> {}  (back to the device location)
//   GET    /v1/account/cancel                   -> {}  (the account is closed: its tokens stop working,
//                                                      its phone number / WeChat login make a new account;
//                                                      400000 while it still holds diamonds)
// A region is refused with 400000 ("无法匹配到你的老乡") when a field is blank, and with 400010 when
// the override was set to another region less than lock_hometown_day days ago.
package apiserver;

import com.google.gson.JsonObject;

public class SettingEndpoints {
    static void register(ApiServer s) {
        s.route("GET", "/v1/account/location", true, SettingEndpoints::location);
        s.route("POST", "/v1/account/location", true, SettingEndpoints::setLocation);
        s.route("DELETE", "/v1/account/location", true, SettingEndpoints::clearLocation);
        s.route("GET", "/v1/account/cancel", true, SettingEndpoints::cancel);
    }

    static Object location(Request r) {
        JsonObject region = MoneyEndpoints.wallet(r).roamRegion;
        JsonObject o = new JsonObject();
        if (region != null) {
            o.add("region", region.deepCopy());
        }
        return o;
    }

    static Object setLocation(Request r) throws ApiError {
        JsonObject body = r.json();
        String city = AccountEndpoints.string(body, "city");
        String province = AccountEndpoints.string(body, "province");
        String code = AccountEndpoints.string(body, "code");
        if (city == null || city.trim().isEmpty() || province == null || province.trim().isEmpty()
                || code == null || code.trim().isEmpty()) {
            throw ApiError.badRequest(400000, "incomplete region", "无法匹配到你的老乡");
        }
        MoneyState.Wallet w = MoneyEndpoints.wallet(r);
        long lockMillis = r.state.remoteConfig.get("lock_hometown_day").getAsLong() * 24L * 3600 * 1000;
        boolean other = w.roamRegion == null || !code.trim().equals(AccountEndpoints.string(w.roamRegion, "code"));
        if (w.roamRegion != null && other && System.currentTimeMillis() - w.roamSetAt < lockMillis) {
            throw ApiError.badRequest(400010, "region changed too recently",
                    "修改后 " + r.state.remoteConfig.get("lock_hometown_day").getAsLong() + " 天内不能再次修改");
        }
        if ("true".equals(r.query("dryRun"))) {
            return ApiServer.emptyObject();
        }
        JsonObject region = new JsonObject();
        region.addProperty("city", city.trim());
        region.addProperty("province", province.trim());
        region.addProperty("code", code.trim());
        if (w.roamRegion == null) {
            w.locationBeforeRoam = r.account().location;
        }
        if (other) {
            w.roamSetAt = System.currentTimeMillis();
        }
        w.roamRegion = region;
        r.account().location = city.trim();
        return ApiServer.emptyObject();
    }

    static Object clearLocation(Request r) {
        MoneyState.Wallet w = MoneyEndpoints.wallet(r);
        if (w.roamRegion != null) {
            r.account().location = w.locationBeforeRoam;
            w.roamRegion = null;
            w.locationBeforeRoam = null;
        }
        return ApiServer.emptyObject();
    }

    /** Closes the caller's account: tokens are dropped and its logins are freed. */
    static Object cancel(Request r) throws ApiError {
        Account a = r.account();
        if (MoneyEndpoints.wallet(r).diamonds.signum() > 0) {
            throw ApiError.badRequest(400000, "diamonds left", "你还有未提现的钻石，请先提现后再注销");
        }
        MoneyEndpoints.wallet(r).cancelled = true;
        r.state.accountsByToken.values().removeIf(x -> x == a);
        if (a.phoneNumber != null) {
            r.state.accountsByPhone.remove(a.phoneNumber);
        }
        if (a.wechatCode != null) {
            r.state.accountsByWechatCode.remove(a.wechatCode);
        }
        return ApiServer.emptyObject();
    }
}
