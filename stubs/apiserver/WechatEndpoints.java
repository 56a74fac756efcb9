// Stand-in for the app's HTTP API server (not in the sources; no host is named anywhere):
// the WeChat-id exchange of app/api/ApiService.kt (all need a token). A user keeps a WeChat id;
// another user invites them to unlock it, the owner accepts (optionally with the affinity needed)
// or refuses, and once accepted the inviter can read the id as long as the pair's affinity score
// reaches the owner's threshold. The unlock state of a pair is kept in Affinity (threshold_status,
// set for both users, so each sees the same state when reading GET /v1/affinity/relationship/{id}).
//   GET    /v1/affinity/profile                        -> UserWechatInfo {wechat} (own id, "" when none)
//   POST   /v1/affinity/profile/wechat  WechatInfoRequest {wechat} -> {}
//   DELETE /v1/affinity/profile/wechat                 -> {}
//   GET    /v1/affinity/profile/{userId}/wechat        -> UserWechatInfo (400020 none set, 400032 not unlocked)
//   POST   /v1/affinity/relationship/{user_id}/invite  -> {}  (400010 already invited)
//   POST   /v1/affinity/relationship/{user_id}/invite/reply  AffinityReplyRequest {accepted, score} -> {}
//   POST   /v1/affinity/relationship/{user_id}/threshold     AffinityRequest {score} -> {}
// The chat cards of the exchange come from this server through the IM (ImEndpoints.send); when is the stand-in's
// choice: an invite sends the invited user the WeChat-invite card (custom type 5) from the inviter; the first id
// one of a pair reads (the exchange is complete) sends an unpaid stop-single certificate card (type 6, paid
// false) from the reader to the other, and both their chats show it.
package apiserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class WechatEndpoints {
    static final String NONE = "none";
    static final String REQUESTED = "requested";
    static final String ESTABLISHED = "established";
    /** The custom attachment type of the WeChat-invite card. */
    static final int WECHAT_INVITE = 5;

    static void register(ApiServer s) {
        s.route("GET", "/v1/affinity/profile", true, WechatEndpoints::ownWechat);
        s.route("POST", "/v1/affinity/profile/wechat", true, WechatEndpoints::saveWechat);
        s.route("DELETE", "/v1/affinity/profile/wechat", true, WechatEndpoints::deleteWechat);
        s.route("GET", "/v1/affinity/profile/{userId}/wechat", true, WechatEndpoints::peerWechat);
        s.route("POST", "/v1/affinity/relationship/{user_id}/invite", true, WechatEndpoints::invite);
        s.route("POST", "/v1/affinity/relationship/{user_id}/invite/reply", true, WechatEndpoints::reply);
        s.route("POST", "/v1/affinity/relationship/{user_id}/threshold", true, WechatEndpoints::threshold);
    }

    static JsonObject wechatInfo(String wechat) {
        JsonObject o = new JsonObject();
        o.addProperty("wechat", wechat == null ? "" : wechat);
        return o;
    }

    static Object ownWechat(Request r) {
        return wechatInfo(MoneyEndpoints.wallet(r).wechatId);
    }

    /** 6 to 20 letters, digits, "_" or "-" (the app checks the same, and refuses "wxid" ids). */
    static Object saveWechat(Request r) throws ApiError {
        String wechat = Request.required(AccountEndpoints.string(r.json(), "wechat"), "wechat");
        if (!wechat.matches("[A-Za-z\\d_\\-]{6,20}") || wechat.toLowerCase().startsWith("wxid")) {
            throw ApiError.badRequest(400000, "bad wechat id", "请输入正确的微信号");
        }
        MoneyEndpoints.wallet(r).wechatId = wechat;
        return ApiServer.emptyObject();
    }

    static Object deleteWechat(Request r) {
        MoneyEndpoints.wallet(r).wechatId = null;
        return ApiServer.emptyObject();
    }

    static double defaultThreshold(Request r) {
        return r.state.remoteConfig.get("unlock_min_affinity").getAsDouble();
    }

    static void setStatus(Affinity a, Account x, Account y, String status) {
        a.thresholdStatus.put(x.id, status);
        a.thresholdStatus.put(y.id, status);
    }

    /** The peer's id, for a caller whose invite the peer accepted and whose affinity reached the peer's threshold. */
    static Object peerWechat(Request r) throws ApiError {
        Account peer = MoneyEndpoints.peer(r, r.pathParams.get("userId"));
        String wechat = r.state.money.wallet(peer.id).wechatId;
        if (wechat == null || wechat.isEmpty()) {
            throw ApiError.badRequest(400020, "no wechat id", "");
        }
        Affinity a = Affinity.between(r.state, r.account().id, peer.id);
        if (!ESTABLISHED.equals(a.thresholdStatus.get(peer.id))
                || a.score < a.thresholds.getOrDefault(peer.id, defaultThreshold(r))) {
            throw ApiError.badRequest(400032, "affinity too low", "");
        }
        if (!a.wechatShown) {
            a.wechatShown = true;
            MoneyEndpoints.sendCertCard(r, peer, false);
        }
        return wechatInfo(wechat);
    }

    /** Asks the peer to unlock their WeChat id; an open invite cannot be sent again. */
    static Object invite(Request r) throws ApiError {
        Account peer = MoneyEndpoints.peer(r, r.pathParams.get("user_id"));
        Affinity a = Affinity.between(r.state, r.account().id, peer.id);
        String status = a.thresholdStatus.getOrDefault(peer.id, NONE);
        if (REQUESTED.equals(status)) {
            throw ApiError.badRequest(400010, "already invited", "已经发送过邀请，请等待对方回复");
        }
        if (!ESTABLISHED.equals(status)) {
            setStatus(a, r.account(), peer, REQUESTED);
            ImEndpoints.send(r, r.account(), peer, WECHAT_INVITE, new JsonObject());
        }
        return ApiServer.emptyObject();
    }

    /** The caller answers the peer's invite; accepting may set the affinity the peer needs. */
    static Object reply(Request r) throws ApiError {
        Account peer = MoneyEndpoints.peer(r, r.pathParams.get("user_id"));
        JsonObject body = r.json();
        JsonElement accepted = body.get("accepted");
        boolean yes = accepted == null || accepted.isJsonNull() || accepted.getAsBoolean();
        Double score = score(AccountEndpoints.string(body, "score"));
        Affinity a = Affinity.between(r.state, r.account().id, peer.id);
        if (!REQUESTED.equals(a.thresholdStatus.getOrDefault(r.account().id, NONE))) {
            throw ApiError.badRequest(400000, "no open invite", "对方没有发送解锁邀请");
        }
        setStatus(a, r.account(), peer, yes ? ESTABLISHED : NONE);
        if (yes && score != null) {
            a.thresholds.put(r.account().id, score);
        }
        return ApiServer.emptyObject();
    }

    /** Sets the affinity the peer needs to read the caller's id; only after the caller accepted the invite. */
    static Object threshold(Request r) throws ApiError {
        Account peer = MoneyEndpoints.peer(r, r.pathParams.get("user_id"));
        Double score = score(Request.required(AccountEndpoints.string(r.json(), "score"), "score"));
        Affinity a = Affinity.between(r.state, r.account().id, peer.id);
        if (!ESTABLISHED.equals(a.thresholdStatus.getOrDefault(r.account().id, NONE))) {
            throw ApiError.badRequest(400000, "invite not accepted", "你还没有接受对方的解锁邀请");
        }
        a.thresholds.put(r.account().id, score);
        return ApiServer.emptyObject();
    }

    /** A non-negative number; null for a missing value. */
    static Double score(String s) throws ApiError {
        if (s == null || s.trim().isEmpty()) {
            return null;
        }
        try {
            double v = Double.parseDouble(s.trim());
            if (v >= 0 && !Double.isNaN(v) && !Double.isInfinite(v)) {
                return v;
            }
        } catch (NumberFormatException ignored) {
        }
        throw ApiError.badRequest(400000, "bad score " + s, "亲密度格式错误");
    }
}
