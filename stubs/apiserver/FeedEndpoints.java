// Stand-in for the app's HTTP API server (not in the sources; no host is named anywhere):
// the nearby-users feed and the new-user cards. Each request that carries the caller's
// coordinates (these two and the heartbeat) records them on the caller's account; the answers
// list the other accounts with a finished profile and a recorded position, nearest first.
//   GET /v1/feed/me?lat&lng&cursor&real_people -> FeedResponse (token)
//        real_people=true keeps verified users only; cursor is the position of the page's first
//        user in that order ("" or none = the first page); pages of PAGE_SIZE
//   GET /v1/feed/card?lat&lng                  -> FeedResponse (token), the first page of
//        users of the other gender
// FeedResponse has no @SerializedName names: {"items": [{"type": "USER", "content": {"user":
// User}}], "pageInfo": {"count", "hasNextPage", "nextCursor"}}.
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class FeedEndpoints {
    static final int PAGE_SIZE = 10;

    static void register(ApiServer s) {
        s.route("GET", "/v1/feed/me", true, FeedEndpoints::feed);
        s.route("GET", "/v1/feed/card", true, FeedEndpoints::cards);
    }

    static Object feed(Request r) throws ApiError {
        boolean realPeople = "true".equals(r.query("real_people"));
        return page(r, realPeople, false, cursor(r.query("cursor")));
    }

    static Object cards(Request r) throws ApiError {
        return page(r, false, true, 0);
    }

    static int cursor(String value) throws ApiError {
        if (value == null || value.isEmpty()) {
            return 0;
        }
        try {
            return Math.max(0, Integer.parseInt(value));
        } catch (NumberFormatException e) {
            throw ApiError.badRequest(400000, "bad cursor " + value, "请求格式错误");
        }
    }

    /** Records the caller's position from lat and lng, then lists the users around it from [start]. */
    static JsonObject page(Request r, boolean realPeople, boolean otherGender, int start) throws ApiError {
        Account me = r.account();
        double lat = number(r.query("lat"), "lat");
        double lng = number(r.query("lng"), "lng");
        me.latitude = lat;
        me.longitude = lng;
        List<Account> near = new ArrayList<>();
        for (Account a : r.state.accountsById.values()) {
            if (a == me || a.latitude == null || !a.profileComplete() || (realPeople && !a.realPeopleAuth)) {
                continue;
            }
            if (otherGender && me.gender != null && me.gender.equals(a.gender)) {
                continue;
            }
            near.add(a);
        }
        near.sort(Comparator.comparingDouble((Account a) -> distance(lat, lng, a.latitude, a.longitude))
                .thenComparing(a -> a.id));
        JsonArray items = new JsonArray();
        int end = Math.min(near.size(), start + PAGE_SIZE);
        for (int i = start; i < end; i++) {
            JsonObject content = new JsonObject();
            content.add("user", near.get(i).toJson(FileEndpoints.fileBase(r), false));
            JsonObject item = new JsonObject();
            item.addProperty("type", "USER");
            item.add("content", content);
            items.add(item);
        }
        JsonObject pageInfo = new JsonObject();
        pageInfo.addProperty("count", near.size());
        pageInfo.addProperty("hasNextPage", end < near.size());
        pageInfo.addProperty("nextCursor", end < near.size() ? String.valueOf(end) : null);
        JsonObject o = new JsonObject();
        o.add("items", items);
        o.add("pageInfo", pageInfo);
        return o;
    }

    /** A heartbeat's {"location": {"latitude", "longitude"}}: recorded on the caller's account when present. */
    static Object heartbeat(Request r) throws ApiError {
        JsonObject body = r.json();
        if (body.has("location") && body.get("location").isJsonObject()) {
            JsonObject location = body.getAsJsonObject("location");
            r.account().latitude = location.get("latitude").getAsDouble();
            r.account().longitude = location.get("longitude").getAsDouble();
        }
        return ApiServer.emptyObject();
    }

    static double number(String value, String name) throws ApiError {
        try {
            return Double.parseDouble(Request.required(value, name));
        } catch (NumberFormatException e) {
            throw ApiError.badRequest(400000, "bad " + name + " " + value, "请求格式错误");
        }
    }

    /** Great-circle distance in kilometres. */
    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.asin(Math.min(1, Math.sqrt(h)));
    }
}
