// Stand-in for the app's HTTP API server (not in the sources; no host is named anywhere):
// audio/video calls (rooms of NetEase's RTC, "G2") as the call kit's CallServerService (the app's
// im/CallServerImpl) reports them. All need a token. Times are epoch milliseconds as the app sends them.
//   GET  /v1/av/token/{uid}                      -> G2Token {token}: the RTC token of uid for this account
//   POST /v1/av/{roomId}/join  JoinG2RoomRequest {uid, room_type, join_time, caller} -> {}
//        the uid must have a token of this account (400000); the room's caller needs coins for one
//        minute (400008); a room that ended can't be joined (400000)
//   POST /v1/av/{roomId}/quit  QuitG2RoomRequest {quit_time} -> {}
//        the first to leave ends the call: every started minute costs the caller the room type's
//        price (remote config audio_call_coin / video_call_coin, as far as the coins go), the others
//        in the room earn it as diamonds, and the bill is recorded (MoneyState.recordAvBill) for
//        POST /v1/av/{roomId}/bill; the bill is settled once everyone in the room has left; leaving an
//        ended room again is fine
//   GET  /v1/av/duration?room_type=             -> G2Duration {seconds}: how long this account's coins last
//        in a call of that type (whole minutes)
//   POST /v1/av/{roomId}/report  ReportG2StatusRequest {seconds} -> {}: the call's length so far, kept
//        with the room; an ended or unknown room is refused (400000)
//   POST /v1/av/{roomId}/gift  SendG2GiftRequest {giftId, receiver} -> G2Duration {seconds} left after
//        the gift: the sender pays the gift's coins (400008 when they fall short), the receiver earns
//        them as diamonds, and the room keeps the gift; only a room still going takes gifts (400000)
package apiserver;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class AvEndpoints {
    /** RTC tokens handed out and the call rooms (ServerState.calls). */
    public static class Calls {
        /** Token by account id and uid ("accountId/uid"). */
        public final Map<String, String> tokens = new HashMap<>();
        public final Map<String, Room> rooms = new HashMap<>();
    }

    /** One call: its type ("audio" or "video"), who called, who else joined, and when it began and ended. */
    public static class Room {
        public final String id;
        public final String type;
        public String callerId;
        public long joinTime;
        public final Set<String> calleeIds = new LinkedHashSet<>();
        public boolean ended;
        /** Who has left the room. */
        public final Set<String> leftIds = new LinkedHashSet<>();
        /** The call's length the app last reported, in seconds. */
        public long reportedSeconds;
        /** Gifts sent in the call: "senderId>receiverId:giftId". */
        public final java.util.List<String> gifts = new java.util.ArrayList<>();

        Room(String id, String type) {
            this.id = id;
            this.type = type;
        }
    }

    static void register(ApiServer s) {
        s.route("GET", "/v1/av/token/{uid}", true, AvEndpoints::token);
        s.route("POST", "/v1/av/{roomId}/join", true, AvEndpoints::join);
        s.route("POST", "/v1/av/{roomId}/quit", true, AvEndpoints::quit);
        s.route("GET", "/v1/av/duration", true, AvEndpoints::duration);
        s.route("POST", "/v1/av/{roomId}/report", true, AvEndpoints::report);
        s.route("POST", "/v1/av/{roomId}/gift", true, AvEndpoints::gift);
    }

    static long uid(String value) throws ApiError {
        try {
            return Long.parseLong(Request.required(value, "uid"));
        } catch (NumberFormatException e) {
            throw ApiError.badRequest(400000, "bad uid " + value, "参数错误");
        }
    }

    static Object token(Request r) throws ApiError {
        String key = r.account().id + "/" + uid(r.pathParams.get("uid"));
        String token = r.state.calls.tokens.computeIfAbsent(key, k -> r.state.randomHex(24));
        JsonObject o = new JsonObject();
        o.addProperty("token", token);
        return o;
    }

    /** Coins a minute of a room type costs. */
    static BigDecimal pricePerMinute(Request r, String type) {
        return new BigDecimal(r.state.remoteConfig.get("audio".equals(type) ? "audio_call_coin" : "video_call_coin")
                .getAsString());
    }

    static Object join(Request r) throws ApiError {
        JsonObject body = r.json();
        String roomId = r.pathParams.get("roomId");
        long uid = uid(body.has("uid") ? body.get("uid").getAsString() : null);
        if (!r.state.calls.tokens.containsKey(r.account().id + "/" + uid)) {
            throw ApiError.badRequest(400000, "no RTC token for uid " + uid, "通话凭证无效");
        }
        String type = body.has("room_type") ? body.get("room_type").getAsString().toLowerCase() : "video";
        boolean caller = body.has("caller") && body.get("caller").getAsBoolean();
        Room room = r.state.calls.rooms.computeIfAbsent(roomId, k -> new Room(k, type));
        if (room.ended) {
            throw ApiError.badRequest(400000, "room " + roomId + " has ended", "通话已结束");
        }
        if (caller) {
            if (r.state.money.wallet(r.account().id).coins.compareTo(pricePerMinute(r, room.type)) < 0) {
                throw ApiError.badRequest(400008, "not enough coins", "");
            }
            room.callerId = r.account().id;
            room.joinTime = body.has("join_time") ? body.get("join_time").getAsLong() : System.currentTimeMillis();
        } else {
            room.calleeIds.add(r.account().id);
        }
        return ApiServer.emptyObject();
    }

    static Object quit(Request r) throws ApiError {
        String roomId = r.pathParams.get("roomId");
        Room room = r.state.calls.rooms.get(roomId);
        if (room == null) {
            throw ApiError.notFound("no room " + roomId, "通话不存在");
        }
        room.leftIds.add(r.account().id);
        if (!room.ended) {
            JsonObject body = r.json();
            long quitTime = body.has("quit_time") ? body.get("quit_time").getAsLong() : System.currentTimeMillis();
            end(r, room, quitTime);
        } else if (settled(room) && r.state.money.avBills.containsKey(roomId)) {
            r.state.money.avBills.get(roomId).addProperty("settled", true);
        }
        return ApiServer.emptyObject();
    }

    /** Ends the call: charges the caller per started minute, pays the others, records the bill. */
    static void end(Request r, Room room, long quitTime) {
        room.ended = true;
        MoneyState money = r.state.money;
        long seconds = room.callerId == null ? 0 : Math.max(0, (quitTime - room.joinTime) / 1000);
        long minutes = (seconds + 59) / 60;
        BigDecimal price = pricePerMinute(r, room.type);
        String what = "audio".equals(room.type) ? "语音通话" : "视频通话";
        BigDecimal paid = BigDecimal.ZERO;
        if (room.callerId != null && minutes > 0) {
            BigDecimal affordable = money.wallet(room.callerId).coins.divide(price, 0, RoundingMode.DOWN);
            paid = price.multiply(BigDecimal.valueOf(Math.min(minutes, affordable.longValue())));
            if (paid.signum() > 0) {
                money.spendCoins(room.callerId, paid, what, "av");
            }
        }
        BigDecimal income = paid.divide(money.coinsPerDiamond, 2, RoundingMode.DOWN);
        if (income.signum() > 0) {
            for (String calleeId : room.calleeIds) {
                money.addIncome(calleeId, income, what + "收益", "av");
            }
        }
        money.recordAvBill(room.id, seconds, MoneyState.plain(income),
                MoneyState.plain(price.divide(money.coinsPerDiamond, 2, RoundingMode.DOWN)), "ok", settled(room));
    }

    /** Everyone who joined the room has left it. */
    static boolean settled(Room room) {
        return (room.callerId == null || room.leftIds.contains(room.callerId)) && room.leftIds.containsAll(room.calleeIds);
    }

    /** Seconds this account's coins pay for in a call of the type: whole minutes. */
    static JsonObject secondsLeft(Request r, String type) {
        BigDecimal minutes = r.state.money.wallet(r.account().id).coins.divide(pricePerMinute(r, type), 0,
                RoundingMode.DOWN);
        JsonObject o = new JsonObject();
        o.addProperty("seconds", minutes.longValue() * 60);
        return o;
    }

    static Object duration(Request r) throws ApiError {
        String type = Request.required(r.query("room_type"), "room_type").toLowerCase();
        return secondsLeft(r, type);
    }

    /** A room still going, else 400000. */
    static Room openRoom(Request r) throws ApiError {
        Room room = r.state.calls.rooms.get(r.pathParams.get("roomId"));
        if (room == null || room.ended) {
            throw ApiError.badRequest(400000, "no call going on in room " + r.pathParams.get("roomId"), "通话已结束");
        }
        return room;
    }

    static Object report(Request r) throws ApiError {
        Room room = openRoom(r);
        JsonObject body = r.json();
        room.reportedSeconds = body.has("seconds") ? body.get("seconds").getAsLong() : 0;
        return ApiServer.emptyObject();
    }

    static Object gift(Request r) throws ApiError {
        Room room = openRoom(r);
        JsonObject body = r.json();
        ContactEndpoints.Gift gift = r.state.contacts.gifts.get(
                Request.required(body.has("giftId") ? body.get("giftId").getAsString() : null, "giftId"));
        if (gift == null) {
            throw ApiError.notFound("no gift", "礼物不存在");
        }
        Account receiver = ContactEndpoints.peer(r,
                Request.required(body.has("receiver") ? body.get("receiver").getAsString() : null, "receiver"));
        MoneyState money = r.state.money;
        BigDecimal price = BigDecimal.valueOf(gift.amount);
        if (!money.spendCoins(r.account().id, price, "礼物 " + gift.title, "gift")) {
            throw ApiError.badRequest(400008, "not enough coins", "");
        }
        money.addIncome(receiver.id, price.divide(money.coinsPerDiamond, 2, RoundingMode.DOWN), "礼物收益", "gift");
        room.gifts.add(r.account().id + ">" + receiver.id + ":" + gift.id);
        return secondsLeft(r, room.type);
    }
}
