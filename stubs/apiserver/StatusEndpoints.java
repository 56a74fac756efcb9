// Stand-in for the app's HTTP API server (not in the sources; no host is named anywhere):
// other users' online state and affinity, as the IM caches (uikit UserOnlineCache, UserAffinityCache)
// and the profile screen ask for them. Ids are user ids (which are also the users' IM accounts).
//   GET /v1/account/online-status?user_ids=a,b,c   -> {"a": true, "b": false}   (token)
//        online = made an authenticated request in the last five minutes and not hidden from the caller
//        (ContactEndpoints' online-visible); unknown ids are left out
//   GET /v1/affinity/relationship?target_ids=a,b,c -> [AffinityInfo]            (token)
//   GET /v1/affinity/relationship/{user_id}        -> AffinityInfo              (token)
//   POST /v1/status/heartbeat  HeartBeatRequest     -> {}  (token; the token check marks the caller online,
//        a location in the body is recorded as the caller's position)
//   POST /v1/status/scene/{sceneType}              -> {}  (token; the scene the caller's app reports, e.g. STARTUP, TIMER)
//   GET /v1/av/pop-window                          -> {"users": [User]}  (token; who may be offered to the caller for a
//        call: other users of the other gender with a finished profile, online and not hidden from the caller,
//        the most recently seen first)
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class StatusEndpoints {
    static final long ONLINE_MILLIS = 5 * 60 * 1000L;

    static void register(ApiServer s) {
        s.route("GET", "/v1/account/online-status", true, StatusEndpoints::onlineStatus);
        s.route("GET", "/v1/affinity/relationship", true, StatusEndpoints::affinities);
        s.route("GET", "/v1/affinity/relationship/{user_id}", true, StatusEndpoints::affinity);
        s.route("POST", "/v1/status/heartbeat", true, FeedEndpoints::heartbeat);
        s.route("POST", "/v1/status/scene/{sceneType}", true, StatusEndpoints::scene);
        s.route("GET", "/v1/av/pop-window", true, StatusEndpoints::popWindow);
    }

    /** The known accounts among comma-separated ids, in the order asked. */
    static List<Account> accounts(Request r, String ids) {
        List<Account> out = new ArrayList<>();
        for (String id : ids.split(",")) {
            Account a = r.state.accountsById.get(id.trim());
            if (a != null) {
                out.add(a);
            }
        }
        return out;
    }

    static Object onlineStatus(Request r) throws ApiError {
        String ids = Request.required(r.query("user_ids"), "user_ids");
        long now = System.currentTimeMillis();
        JsonObject o = new JsonObject();
        for (Account a : accounts(r, ids)) {
            o.addProperty(a.id, now - a.lastSeen < ONLINE_MILLIS && r.state.contacts.visibleTo(a, r.account()));
        }
        return o;
    }

    static Object affinities(Request r) throws ApiError {
        String ids = Request.required(r.query("target_ids"), "target_ids");
        JsonArray list = new JsonArray();
        for (Account a : accounts(r, ids)) {
            if (a != r.account()) {
                list.add(Affinity.toJson(r.state, r.account(), a));
            }
        }
        return list;
    }

    static Object affinity(Request r) throws ApiError {
        String id = r.pathParams.get("user_id");
        Account peer = r.state.accountsById.get(id);
        if (peer == null || peer == r.account()) {
            throw ApiError.notFound("no user " + id, "用户不存在");
        }
        return Affinity.toJson(r.state, r.account(), peer);
    }

    static Object scene(Request r) throws ApiError {
        r.account().scene = r.pathParams.get("sceneType");
        return ApiServer.emptyObject();
    }

    static Object popWindow(Request r) throws ApiError {
        Account me = r.account();
        long now = System.currentTimeMillis();
        List<Account> offered = new ArrayList<>();
        for (Account a : r.state.accountsById.values()) {
            if (a != me && a.profileComplete() && !a.gender.equals(me.gender) && now - a.lastSeen < ONLINE_MILLIS
                    && r.state.contacts.visibleTo(a, me)) {
                offered.add(a);
            }
        }
        offered.sort(Comparator.comparingLong((Account a) -> -a.lastSeen));
        JsonArray users = new JsonArray();
        for (Account a : offered) {
            users.add(a.toJson(FileEndpoints.fileBase(r), false));
        }
        JsonObject o = new JsonObject();
        o.add("users", users);
        return o;
    }
}
