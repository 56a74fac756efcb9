// Stand-in for the app's HTTP API server (not in the sources; no host is named anywhere):
// contacts and the chat's extras, as the contacts screen, the chat and its gift picker ask for them.
//   GET    /v1/account/friends                 -> ContactResponse {users}  (token) the accounts the caller has
//          a positive affinity with, highest first
//   GET    /v1/account/fav                     -> ContactResponse {users}  (token) the caller's favourites, newest first
//   POST   /v1/account/fav/{userId}            -> {}  (token) adds the user to the favourites, or takes it out again
//   DELETE /v1/account/fav/{userId}            -> {}  (token) takes the user out of the favourites
//   POST   /v1/account/report/{userId}         -> {}  (token) keeps a report of the user by the caller
//   POST   /v1/chat/matchmaker-message         -> {}  (token) keeps the caller's request for a matchmaker message
//   GET    /v1/account/online-visible?user_id  -> OnlineStatus {visible}  (token) whether the caller shows as
//          online to that user (GET /v1/account/online-status honours it)
//   POST   /v1/account/online-visible  form user_id, visible -> {}  (token)
//   GET    /v1/gift?av=                        -> [Gift]  (token) the gifts of the chat (av=false) or of calls (av=true)
//   GET    /v1/gift/{id}/animation             -> the gift's animation file
// Unknown users are 404.
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ContactEndpoints {
    /** What the server keeps about contacts, reports, visibility and gifts. */
    public static class Contacts {
        /** Favourite user ids by account id, in the order they were added. */
        public final Map<String, LinkedHashSet<String>> favourites = new HashMap<>();
        /** Reported user ids by reporter id. */
        public final Map<String, List<String>> reports = new HashMap<>();
        /** Times of the matchmaker-message requests by account id. */
        public final Map<String, List<Long>> matchmakerRequests = new HashMap<>();
        /** By account id: the users it hides its online state from. */
        public final Map<String, Set<String>> hiddenFrom = new HashMap<>();
        /** The gift catalogue by id. */
        public final Map<String, Gift> gifts = new LinkedHashMap<>();

        public Contacts() {
            add(new Gift("1", "玫瑰", "送你一朵玫瑰", 10, false, "svga"));
            add(new Gift("2", "爱心", "满满的爱心", 52, false, "vap"));
            add(new Gift("3", "棒棒糖", "甜甜的棒棒糖", 1, false, null));
            add(new Gift("4", "跑车", "一辆跑车", 520, true, "svga"));
        }

        public void add(Gift gift) {
            gifts.put(gift.id, gift);
        }

        LinkedHashSet<String> favouritesOf(Account a) {
            return favourites.computeIfAbsent(a.id, k -> new LinkedHashSet<>());
        }

        /** Whether a shows its online state to viewer. */
        boolean visibleTo(Account a, Account viewer) {
            return viewer == null || !hiddenFrom.getOrDefault(a.id, Collections.emptySet()).contains(viewer.id);
        }
    }

    /** One gift: its price in coins, whether it is a call gift, and its animation ("svga", "vap" or none). */
    public static class Gift {
        public final String id;
        public final String title;
        public final String description;
        public final int amount;
        public final boolean av;
        public final String animationType;

        public Gift(String id, String title, String description, int amount, boolean av, String animationType) {
            this.id = id;
            this.title = title;
            this.description = description;
            this.amount = amount;
            this.av = av;
            this.animationType = animationType;
        }

        JsonObject toJson(String base) {
            String animation = base + "v1/gift/" + id + "/animation";
            JsonObject o = new JsonObject();
            o.addProperty("id", id);
            o.addProperty("title", title);
            o.addProperty("description", description);
            o.addProperty("amount", String.valueOf(amount));
            o.addProperty("icon_url", "");
            o.addProperty("svga_url", "svga".equals(animationType) ? animation : "");
            o.addProperty("vap_url", "vap".equals(animationType) ? animation : "");
            return o;
        }
    }

    static void register(ApiServer s) {
        s.route("GET", "/v1/account/friends", true, ContactEndpoints::friends);
        s.route("GET", "/v1/account/fav", true, ContactEndpoints::favourites);
        s.route("POST", "/v1/account/fav/{userId}", true, ContactEndpoints::toggleFavourite);
        s.route("DELETE", "/v1/account/fav/{userId}", true, r -> {
            r.state.contacts.favouritesOf(r.account()).remove(peer(r).id);
            return ApiServer.emptyObject();
        });
        s.route("POST", "/v1/account/report/{userId}", true, r -> {
            String reported = peer(r).id;
            r.state.contacts.reports.computeIfAbsent(r.account().id, k -> new ArrayList<>()).add(reported);
            return ApiServer.emptyObject();
        });
        s.route("POST", "/v1/chat/matchmaker-message", true, r -> {
            r.state.contacts.matchmakerRequests.computeIfAbsent(r.account().id, k -> new ArrayList<>())
                    .add(System.currentTimeMillis());
            return ApiServer.emptyObject();
        });
        s.route("GET", "/v1/account/online-visible", true, ContactEndpoints::onlineVisible);
        s.route("POST", "/v1/account/online-visible", true, ContactEndpoints::setOnlineVisible);
        s.route("GET", "/v1/gift", true, ContactEndpoints::gifts);
        s.route("GET", "/v1/gift/{id}/animation", false, ContactEndpoints::animation);
    }

    static Account peer(Request r, String id) throws ApiError {
        Account peer = r.state.accountsById.get(id);
        if (peer == null) {
            throw ApiError.notFound("no user " + id, "用户不存在");
        }
        return peer;
    }

    static Account peer(Request r) throws ApiError {
        return peer(r, r.pathParams.get("userId"));
    }

    static JsonObject users(Request r, List<String> ids) {
        JsonArray list = new JsonArray();
        for (String id : ids) {
            Account a = r.state.accountsById.get(id);
            if (a != null) {
                list.add(a.toJson(FileEndpoints.fileBase(r), false));
            }
        }
        JsonObject o = new JsonObject();
        o.add("users", list);
        return o;
    }

    static Object friends(Request r) {
        String me = r.account().id;
        List<Map.Entry<String, Affinity>> pairs = new ArrayList<>();
        for (Map.Entry<String, Affinity> e : r.state.affinities.entrySet()) {
            String[] ids = e.getKey().split("/");
            if ((ids[0].equals(me) || ids[1].equals(me)) && e.getValue().score > 0) {
                pairs.add(e);
            }
        }
        pairs.sort((a, b) -> Double.compare(b.getValue().score, a.getValue().score));
        List<String> ids = new ArrayList<>();
        for (Map.Entry<String, Affinity> e : pairs) {
            String[] pair = e.getKey().split("/");
            ids.add(pair[0].equals(me) ? pair[1] : pair[0]);
        }
        return users(r, ids);
    }

    static Object favourites(Request r) {
        List<String> ids = new ArrayList<>(r.state.contacts.favouritesOf(r.account()));
        Collections.reverse(ids);
        return users(r, ids);
    }

    static Object toggleFavourite(Request r) throws ApiError {
        String id = peer(r).id;
        LinkedHashSet<String> favourites = r.state.contacts.favouritesOf(r.account());
        if (!favourites.remove(id)) {
            favourites.add(id);
        }
        return ApiServer.emptyObject();
    }

    static Object onlineVisible(Request r) throws ApiError {
        Account peer = peer(r, Request.required(r.query("user_id"), "user_id"));
        JsonObject o = new JsonObject();
        o.addProperty("visible", r.state.contacts.visibleTo(r.account(), peer));
        return o;
    }

    static Object setOnlineVisible(Request r) throws ApiError {
        Account peer = peer(r, Request.required(r.form("user_id"), "user_id"));
        Set<String> hidden = r.state.contacts.hiddenFrom.computeIfAbsent(r.account().id, k -> new LinkedHashSet<>());
        if (Boolean.parseBoolean(Request.required(r.form("visible"), "visible"))) {
            hidden.remove(peer.id);
        } else {
            hidden.add(peer.id);
        }
        return ApiServer.emptyObject();
    }

    static Object gifts(Request r) throws ApiError {
        boolean av = Boolean.parseBoolean(Request.required(r.query("av"), "av"));
        JsonArray list = new JsonArray();
        for (Gift g : r.state.contacts.gifts.values()) {
            if (g.av == av) {
                list.add(g.toJson(r.baseUrl()));
            }
        }
        return list;
    }

    /** The stand-in's animation file: a placeholder naming the gift (the SVGA and VAP stand-ins draw no frames). */
    static Object animation(Request r) throws ApiError {
        Gift g = r.state.contacts.gifts.get(r.pathParams.get("id"));
        if (g == null || g.animationType == null) {
            throw ApiError.notFound("no animation", "");
        }
        return new ApiServer.Bytes("application/octet-stream", (g.animationType + " " + g.id).getBytes(StandardCharsets.UTF_8));
    }
}
