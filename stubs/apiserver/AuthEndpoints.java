// Stand-in for the app's HTTP API server (not in the sources; no host is named anywhere):
// identity checks and payout accounts of app/api/ApiService.kt (all need a token).
//   GET    /v1/account/auth/summary                -> AuthSummary
//   GET    /v1/account/auth/alipay                 -> AlipayAuthReponse {content} (auth string for the Alipay AuthTask)
//   POST   /v1/account/auth/alipay  form alipay_uid, code -> {}   (binds the Alipay account)
//   POST   /v1/account/auth/wechat  form code      -> {}           (binds the WeChat account)
//   DELETE /v1/account/auth/real-name              -> {}           (starts over: drops pending certifications)
//   POST   /v1/account/auth/real-name  AuthRealNameRequest -> AuthRealNameResponse {certify_id, certify_url}
//   GET    /v1/account/auth/real-name?certify_id   -> AuthResultReponse {passed}
//   GET    /v1/account/auth/real-people?selfie     -> AuthResultReponse {passed}
// The face check behind a real-name certification is Alipay's (not here): a certification passes
// only when MoneyState.completeCertification is called for it. No face is compared here either: a
// real-people check passes when the selfie is a confirmed image upload of the caller and the caller has
// a profile photo.
// Errors: 400000 bad input, 400009 Alipay account bound elsewhere, 400013 too many accounts on one
// ID number, 400015 real name needed first.
package apiserver;

import com.google.gson.JsonObject;

import java.util.Iterator;
import java.util.Locale;

public class AuthEndpoints {
    static void register(ApiServer s) {
        s.route("GET", "/v1/account/auth/summary", true, AuthEndpoints::summary);
        s.route("GET", "/v1/account/auth/alipay", true, AuthEndpoints::alipayAuthInfo);
        s.route("POST", "/v1/account/auth/alipay", true, AuthEndpoints::bindAlipay);
        s.route("POST", "/v1/account/auth/wechat", true, AuthEndpoints::bindWechat);
        s.route("DELETE", "/v1/account/auth/real-name", true, AuthEndpoints::startRealName);
        s.route("POST", "/v1/account/auth/real-name", true, AuthEndpoints::submitRealName);
        s.route("GET", "/v1/account/auth/real-name", true, AuthEndpoints::realNameResult);
        s.route("GET", "/v1/account/auth/real-people", true, AuthEndpoints::realPeople);
    }

    static Object summary(Request r) {
        Account a = r.account();
        MoneyState.Wallet w = MoneyEndpoints.wallet(r);
        JsonObject o = new JsonObject();
        o.addProperty("real_people_auth", a.realPeopleAuth);
        o.addProperty("real_name_auth", a.realNameAuth);
        o.addProperty("alipay_auth", w.alipayUid != null);
        o.addProperty("alipay_nickname", w.alipayNickname);
        o.addProperty("real_name", w.realName);
        o.addProperty("wechat_auth", w.wechatAuthCode != null);
        o.addProperty("wechat_nickname", w.wechatNickname);
        o.addProperty("signed_transfer_contract", w.signedTransferContract);
        o.addProperty("correction_required", w.correctionRequired);
        return o;
    }

    /** The signed authorization string the Alipay AuthTask needs (target_id is fresh each time). */
    static Object alipayAuthInfo(Request r) {
        String info = "apiname=com.alipay.account.auth&app_id=stand-in&app_name=mc&auth_type=AUTHACCOUNT"
                + "&biz_type=openservice&method=alipay.open.auth.sdk.code.get&pid=stand-in&product_id=APP_FAST_LOGIN"
                + "&scope=kuaijie&sign_type=RSA2&target_id=" + r.state.randomHex(8) + "&sign=" + r.state.randomHex(32);
        JsonObject o = new JsonObject();
        o.addProperty("content", info);
        return o;
    }

    static void requireRealName(Request r) throws ApiError {
        if (!r.account().realNameAuth) {
            throw ApiError.badRequest(400015, "real name required", "");
        }
    }

    /** Binds the Alipay user the AuthTask returned; one Alipay user can serve one account. */
    static Object bindAlipay(Request r) throws ApiError {
        String uid = Request.required(r.form("alipay_uid"), "alipay_uid");
        Request.required(r.form("code"), "code");
        requireRealName(r);
        MoneyState m = r.state.money;
        String owner = m.alipayOwners.get(uid);
        if (owner != null && !owner.equals(r.account().id)) {
            throw ApiError.badRequest(400009, "alipay account bound to another user", "");
        }
        MoneyState.Wallet w = MoneyEndpoints.wallet(r);
        if (w.alipayUid != null) {
            m.alipayOwners.remove(w.alipayUid);
        }
        w.alipayUid = uid;
        w.alipayNickname = "支付宝用户" + uid.substring(Math.max(0, uid.length() - 4));
        m.alipayOwners.put(uid, r.account().id);
        return ApiServer.emptyObject();
    }

    /** Binds the WeChat user behind the SendAuth code; one WeChat user can serve one account. */
    static Object bindWechat(Request r) throws ApiError {
        String code = Request.required(r.form("code"), "code");
        requireRealName(r);
        MoneyState m = r.state.money;
        String owner = m.wechatOwners.get(code);
        if (owner != null && !owner.equals(r.account().id)) {
            throw ApiError.badRequest(400000, "wechat account bound to another user", "该微信已绑定其他账号");
        }
        MoneyState.Wallet w = MoneyEndpoints.wallet(r);
        if (w.wechatAuthCode != null) {
            m.wechatOwners.remove(w.wechatAuthCode);
        }
        w.wechatAuthCode = code;
        w.wechatNickname = "微信用户" + code.substring(Math.max(0, code.length() - 4));
        m.wechatOwners.put(code, r.account().id);
        return ApiServer.emptyObject();
    }

    /** Drops the caller's unfinished certifications; refused when the real name is certified and needs no correction. */
    static Object startRealName(Request r) throws ApiError {
        MoneyState.Wallet w = MoneyEndpoints.wallet(r);
        if (r.account().realNameAuth && !w.correctionRequired) {
            throw ApiError.badRequest(400000, "real name already certified", "你已经完成实名认证");
        }
        Iterator<MoneyState.Certification> it = r.state.money.certifications.values().iterator();
        while (it.hasNext()) {
            MoneyState.Certification c = it.next();
            if (c.accountId.equals(r.account().id) && !c.passed) {
                it.remove();
            }
        }
        return ApiServer.emptyObject();
    }

    /** Starts a certification for a name and mainland ID number (checksum checked). */
    static Object submitRealName(Request r) throws ApiError {
        JsonObject body = r.json();
        String name = Request.required(AccountEndpoints.string(body, "cert_name"), "cert_name");
        String number = Request.required(AccountEndpoints.string(body, "cert_no"), "cert_no").toUpperCase(Locale.ROOT);
        if (name.length() < 2 || name.length() > 20) {
            throw ApiError.badRequest(400000, "bad name", "请输入正确的姓名");
        }
        if (!validIdNumber(number)) {
            throw ApiError.badRequest(400000, "bad id number", "请输入正确的身份证号");
        }
        int used = 0;
        MoneyState.Wallet mine = MoneyEndpoints.wallet(r);
        for (MoneyState.Wallet w : r.state.money.wallets.values()) {
            if (number.equals(w.idNumber) && w != mine) {
                used++;
            }
        }
        if (used >= r.state.money.accountsPerIdNumber) {
            throw ApiError.badRequest(400013, "id number used by too many accounts", "");
        }
        String id = r.state.randomHex(16);
        r.state.money.certifications.put(id, new MoneyState.Certification(id, r.account().id, name, number));
        JsonObject o = new JsonObject();
        o.addProperty("certify_id", id);
        o.addProperty("certify_url", r.baseUrl() + "certify/" + id);
        return o;
    }

    /** Whether the caller's certification passed; a pass makes the real name certified. */
    static Object realNameResult(Request r) throws ApiError {
        String id = Request.required(r.query("certify_id"), "certify_id");
        MoneyState.Certification c = r.state.money.certifications.get(id);
        if (c == null || !c.accountId.equals(r.account().id)) {
            throw ApiError.notFound("no certification " + id, "");
        }
        if (c.passed) {
            MoneyState.Wallet w = MoneyEndpoints.wallet(r);
            w.realName = c.name;
            w.idNumber = c.idNumber;
            w.correctionRequired = false;
            r.account().realNameAuth = true;
        }
        JsonObject o = new JsonObject();
        o.addProperty("passed", c.passed);
        return o;
    }

    /** Passes a selfie that is a confirmed image upload of a caller with a profile photo; no face is compared. */
    static Object realPeople(Request r) throws ApiError {
        String selfie = Request.required(r.query("selfie"), "selfie");
        ServerState.StoredFile f = FileEndpoints.requireOwnFile(r, selfie);
        boolean passed = f.type.equals("image") && !r.account().photos.isEmpty();
        if (passed) {
            r.account().realPeopleAuth = true;
        }
        JsonObject o = new JsonObject();
        o.addProperty("passed", passed);
        return o;
    }

    /** 18 characters, a plausible birth date, and the ISO 7064 MOD 11-2 check character. */
    static boolean validIdNumber(String n) {
        if (!n.matches("\\d{17}[\\dX]")) {
            return false;
        }
        try {
            java.time.LocalDate.parse(n.substring(6, 10) + "-" + n.substring(10, 12) + "-" + n.substring(12, 14));
        } catch (RuntimeException e) {
            return false;
        }
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (n.charAt(i) - '0') * weights[i];
        }
        return "10X98765432".charAt(sum % 11) == n.charAt(17);
    }
}
