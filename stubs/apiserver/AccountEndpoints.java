// Stand-in for the app's HTTP API server (not in the sources; no host is named anywhere):
// the SMS code, login, phone binding and profile endpoints of app/api/ApiService.kt.
//   GET  /v1/sms/captcha?number&_dry_run        -> {}            (Single<Unit>)
//   POST /v1/account/login/sms  form number, code, _skip_code -> UserInfo
//   POST /v1/account/login/wechat  form code    -> UserInfo
//   POST /v1/account/bind-phone-number  form number, code, _skip_code -> User   (token)
//   GET  /v1/account/profile?user_id            -> User          (token)
//   POST /v1/account/update  UpdateProfileRequest -> User        (token)
//   GET  /v1/account/vp                         -> VipInfo {"vp"} (token)
package apiserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class AccountEndpoints {
    static void register(ApiServer s) {
        s.route("GET", "/v1/sms/captcha", false, AccountEndpoints::smsCaptcha);
        s.route("POST", "/v1/account/login/sms", false, AccountEndpoints::loginSms);
        s.route("POST", "/v1/account/login/wechat", false, AccountEndpoints::loginWechat);
        s.route("POST", "/v1/account/bind-phone-number", true, AccountEndpoints::bindPhoneNumber);
        s.route("GET", "/v1/account/profile", true, AccountEndpoints::profile);
        s.route("POST", "/v1/account/update", true, AccountEndpoints::update);
        s.route("GET", "/v1/account/vp", true, AccountEndpoints::vip);
    }

    /** Mainland mobile number; anything else is refused before a code is made. */
    static String phoneNumber(String value) throws ApiError {
        String number = Request.required(value, "number");
        if (!number.matches("1\\d{10}")) {
            throw ApiError.badRequest(400000, "invalid phone number", "请输入正确的手机号");
        }
        return number;
    }

    /** Sends (here: logs) a new code for the number. With _dry_run=true only the number is checked. */
    static Object smsCaptcha(Request r) throws ApiError {
        String number = phoneNumber(r.query("number"));
        if (!"true".equals(r.query("_dry_run"))) {
            String code = r.state.newSmsCode();
            r.state.smsCodes.put(number, code);
            System.out.println("SMS code for " + number + ": " + code);
        }
        return ApiServer.emptyObject();
    }

    /** Checks and uses up the code last sent to the number, unless _skip_code is "true". */
    static void checkCode(Request r, String number) throws ApiError {
        if ("true".equals(r.form("_skip_code"))) {
            return;
        }
        String code = Request.required(r.form("code"), "code");
        if (!code.equals(r.state.smsCodes.get(number))) {
            throw ApiError.badRequest(400001, "wrong captcha", "验证码输入错误，请重新输入");
        }
        r.state.smsCodes.remove(number);
    }

    static JsonObject userInfo(Request r, Account a) {
        JsonObject o = new JsonObject();
        o.add("user", a.toJson(FileEndpoints.fileBase(r), true));
        o.addProperty("access_token", r.state.issueToken(a));
        o.addProperty("im_token", a.imToken);
        return o;
    }

    /** Logs in by number and code; an unknown number gets a new account that still needs its profile. */
    static Object loginSms(Request r) throws ApiError {
        String number = phoneNumber(r.form("number"));
        checkCode(r, number);
        Account a = r.state.accountsByPhone.get(number);
        if (a == null) {
            a = r.state.newAccount();
            a.phoneNumber = number;
            a.stage = Account.STAGE_PROFILE_REQUIRED;
            r.state.accountsByPhone.put(number, a);
        }
        return userInfo(r, a);
    }

    /**
     * Logs in with the code WeChat's SendAuth returned. The code stands for the WeChat user: an
     * unknown one gets a new account with a WeChat nickname and no phone number bound yet.
     */
    static Object loginWechat(Request r) throws ApiError {
        String code = Request.required(r.form("code"), "code");
        Account a = r.state.accountsByWechatCode.get(code);
        if (a == null) {
            a = r.state.newAccount();
            a.wechatCode = code;
            a.userName = "微信用户" + a.id.substring(a.id.length() - 4);
            a.stage = Account.STAGE_PHONE_NUMBER_REQUIRED;
            r.state.accountsByWechatCode.put(code, a);
        }
        return userInfo(r, a);
    }

    /** Binds a number to the caller; a number that belongs to another account gives 400012. */
    static Object bindPhoneNumber(Request r) throws ApiError {
        Account a = r.account();
        String number = phoneNumber(r.form("number"));
        Account owner = r.state.accountsByPhone.get(number);
        if (owner != null && owner != a) {
            throw ApiError.badRequest(400012, "phone number bound to another account", "");
        }
        checkCode(r, number);
        if (a.phoneNumber != null) {
            r.state.accountsByPhone.remove(a.phoneNumber);
        }
        a.phoneNumber = number;
        r.state.accountsByPhone.put(number, a);
        if (Account.STAGE_PHONE_NUMBER_REQUIRED.equals(a.stage)) {
            a.stage = a.profileComplete() ? Account.STAGE_INITIALIZED : Account.STAGE_PROFILE_REQUIRED;
        }
        return a.toJson(FileEndpoints.fileBase(r), true);
    }

    /** Any user's profile; a missing user_id means the caller. */
    static Object profile(Request r) throws ApiError {
        String id = r.query("user_id");
        Account a = id == null || id.isEmpty() ? r.account() : r.state.accountsById.get(id);
        if (a == null) {
            throw ApiError.notFound("no user " + id, "用户不存在");
        }
        return a.toJson(FileEndpoints.fileBase(r), a == r.account());
    }

    /**
     * Applies the fields present in an UpdateProfileRequest (absent or null ones stay as they are).
     * avatars lists file names of confirmed uploads or ids of photos the user already has; the
     * first is the avatar. An account that needs its profile is done once it has a name and gender.
     */
    static Object update(Request r) throws ApiError {
        Account a = r.account();
        JsonObject body = r.json();
        // Check everything before changing anything.
        List<String> photos = null;
        JsonElement avatars = body.get("avatars");
        if (avatars != null && avatars.isJsonArray()) {
            photos = new ArrayList<>();
            for (JsonElement e : avatars.getAsJsonArray()) {
                String name = e.getAsString();
                if (!a.photos.contains(name)) {
                    FileEndpoints.requireOwnFile(r, name);
                }
                photos.add(name);
            }
        }
        JsonObject voice = object(body, "voice_sign");
        String voiceFile = voice == null ? null : string(voice, "file_name");
        if (voiceFile != null && !voiceFile.equals(a.voiceFile)) {
            FileEndpoints.requireOwnFile(r, voiceFile);
        }
        String gender = enumValue(body, "gender", "male", "female");
        String education = enumValue(body, "education", "none", "primary_school", "junior_high_school",
                "senior_high_school", "junior_college", "bachelor", "master", "doctor");
        JsonObject hometown = object(body, "hometown");

        String name = string(body, "username");
        if (name != null) {
            a.userName = name.trim();
        }
        if (gender != null) {
            a.gender = gender;
        }
        if (string(body, "birthday") != null) {
            a.birthday = string(body, "birthday");
        }
        if (hometown != null) {
            JsonObject h = new JsonObject();
            h.addProperty("city", nonNull(string(hometown, "city")));
            h.addProperty("province", nonNull(string(hometown, "province")));
            h.addProperty("code", nonNull(string(hometown, "code")));
            a.hometown = h;
        }
        if (photos != null) {
            a.photos = photos;
        }
        if (education != null) {
            a.education = education;
        }
        if (integer(body, "height") != null) {
            a.height = integer(body, "height");
        }
        if (integer(body, "weight") != null) {
            a.weight = integer(body, "weight");
        }
        if (string(body, "occupation") != null) {
            a.occupation = string(body, "occupation");
        }
        if (string(body, "monthly_salary") != null) {
            a.monthlySalary = string(body, "monthly_salary");
        }
        if (string(body, "sign") != null) {
            a.sign = string(body, "sign");
        }
        if (string(body, "custom_greeting") != null) {
            a.hitting = string(body, "custom_greeting");
        }
        if (voice != null) {
            a.voiceFile = voiceFile;
            a.voiceLength = voice.has("length") && !voice.get("length").isJsonNull() ? voice.get("length").getAsLong() : 0;
        }
        if (Account.STAGE_PROFILE_REQUIRED.equals(a.stage) && a.profileComplete()) {
            a.stage = Account.STAGE_INITIALIZED;
        }
        return a.toJson(FileEndpoints.fileBase(r), true);
    }

    static Object vip(Request r) {
        JsonObject o = new JsonObject();
        o.addProperty("vp", r.account().vip);
        return o;
    }

    static String string(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static Integer integer(JsonObject o, String key) throws ApiError {
        String s = string(o, key);
        if (s == null) {
            return null;
        }
        try {
            return Integer.valueOf(s.trim());
        } catch (NumberFormatException e) {
            throw ApiError.badRequest(400000, "bad " + key, "资料格式错误");
        }
    }

    static JsonObject object(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
    }

    static String nonNull(String s) {
        return s == null ? "" : s;
    }

    /** An enum sent either as its lowercase value ("male") or as the constant name ("MALE"); null when absent. */
    static String enumValue(JsonObject o, String key, String... allowed) throws ApiError {
        String s = string(o, key);
        if (s == null) {
            return null;
        }
        String v = s.trim().toLowerCase(Locale.ROOT);
        for (String a : allowed) {
            if (a.equals(v)) {
                return a;
            }
        }
        throw ApiError.badRequest(400000, "bad " + key + " " + s, "资料格式错误");
    }
}
