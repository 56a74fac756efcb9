// Stand-in for the app's HTTP API server (not in the sources; no host is named anywhere):
// invite codes of app/api/ApiService.kt (all need a token). Each user with a certified real name
// gets one code to share; a new user may bind someone else's code within MoneyState.inviteBindDays
// days of registering.
//   GET  /v1/account/invitation          -> UserInvitationInfo (own code and the rules; 400015 without both
//                                           the real-name and the real-people certification)
//   GET  /v1/account/invitation/binding  -> UserInvitationInfo {code} of the bound code, 404 when none (the app
//                                           reads any failure of this request as "not bound" and shows the input)
//   POST /v1/account/invitation/{code}   -> {}  (400021 unknown or own code, 400022 too late, 400015 no real name)
package apiserver;

import com.google.gson.JsonObject;

public class InviteEndpoints {
    static final String CODE_CHARS = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";

    static void register(ApiServer s) {
        s.route("GET", "/v1/account/invitation", true, InviteEndpoints::invitation);
        s.route("GET", "/v1/account/invitation/binding", true, InviteEndpoints::binding);
        s.route("POST", "/v1/account/invitation/{code}", true, InviteEndpoints::bind);
    }

    /** The caller's code, made on first use. */
    static String code(Request r) {
        MoneyState.Wallet w = MoneyEndpoints.wallet(r);
        if (w.inviteCode == null) {
            String code;
            do {
                StringBuilder sb = new StringBuilder();
                String hex = r.state.randomHex(6);
                for (int i = 0; i < 6; i++) {
                    sb.append(CODE_CHARS.charAt(Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16) % CODE_CHARS.length()));
                }
                code = sb.toString();
            } while (r.state.money.inviteCodes.containsKey(code));
            w.inviteCode = code;
            r.state.money.inviteCodes.put(code, r.account().id);
        }
        return w.inviteCode;
    }

    static Object invitation(Request r) throws ApiError {
        AuthEndpoints.requireRealName(r);
        if (!r.account().realPeopleAuth) {
            throw ApiError.badRequest(400015, "real people certification required", "");
        }
        JsonObject o = new JsonObject();
        o.addProperty("code", code(r));
        o.addProperty("title", "邀请好友，一起赚钻石");
        o.addProperty("content", "好友注册后 " + r.state.money.inviteBindDays + " 天内填写你的邀请码，即可绑定邀请关系。");
        o.addProperty("rule_example", "例如：好友获得 100 钻石收益，你额外获得 10 钻石奖励。");
        o.addProperty("rule_content", "1. 每位好友只能绑定一个邀请码；\n2. 邀请码需在注册后 "
                + r.state.money.inviteBindDays + " 天内填写；\n3. 奖励以钻石发放，可兑换金币或提现。");
        return o;
    }

    static Object binding(Request r) throws ApiError {
        String bound = MoneyEndpoints.wallet(r).boundInviteCode;
        if (bound == null) {
            throw ApiError.notFound("no invite code bound", "");
        }
        JsonObject o = new JsonObject();
        o.addProperty("code", bound);
        return o;
    }

    static Object bind(Request r) throws ApiError {
        String code = r.pathParams.get("code").trim().toUpperCase(java.util.Locale.ROOT);
        MoneyState.Wallet w = MoneyEndpoints.wallet(r);
        if (w.boundInviteCode != null) {
            throw ApiError.badRequest(400000, "invite code already bound", "你已经绑定过邀请码");
        }
        String owner = r.state.money.inviteCodes.get(code);
        if (owner == null || owner.equals(r.account().id)) {
            throw ApiError.badRequest(400021, "unknown invite code " + code, "");
        }
        if (System.currentTimeMillis() - r.account().registeredAt > r.state.money.inviteBindDays * 24L * 3600 * 1000) {
            throw ApiError.badRequest(400022, "too late to bind an invite code", "");
        }
        AuthEndpoints.requireRealName(r);
        w.boundInviteCode = code;
        return ApiServer.emptyObject();
    }
}
