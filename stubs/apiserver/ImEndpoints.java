// Stand-in for the app's HTTP API server (not in the sources; no host is named anywhere):
// the callback the IM cloud makes before it delivers a P2P message (the IM stand-in makes it, see
// stubs/com/netease/nimlib/sdk/AppServerCallback). The answer's code becomes the sender's send result:
// 200 delivers the message, any other code refuses it.
//   POST /im/callback  form from, to (IM accounts), type (message type), attach (a custom message's
//        attachment JSON) -> {code}
// Gifts (custom attachment type 1, the gift's id in its data) from a known account to a known account are
// charged as call gifts are: the sender pays the price of the server's gift, the receiver earns it as
// diamonds; 20002 when the sender's wallet holds fewer coins (nothing is taken). A gift the server does not
// list goes through, as does any other message it can't read.
// Greetings (custom attachment type 2) from a known account are checked, in this order:
//   20006 / 20004  the sender (a VIP / any other account) has sent its number of greetings for today
//   20002          the sender greeted the same account before, the greeting is charged (its "charged", true
//                  when missing) and the sender's wallet holds fewer coins than a message costs (remote config
//                  message_coin); else those coins are taken. A first greeting to an account is free.
// A greeting let through is counted for its sender.
//   GET /im/user?accid=  the IM profile the app's server keeps for an IM account -> {name, icon}
//   GET /im/outbox?after=  the custom messages the server sent through the IM (as a server sends through the IM
//        cloud's server API), oldest first, from the after-th on (after: how many the IM took before) ->
//        [{from, to (IM accounts), attach (the attachment JSON the app's CustomAttachParser reads), time}]; the
//        IM stand-in takes them and delivers each as a P2P message from -> to. Which cards the server sends, and
//        when, is the stand-in's choice: see WechatEndpoints (the WeChat invite) and MoneyEndpoints (the certificate).
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ImEndpoints {
    static final int GIFT = 1;
    static final int GREETING = 2;

    /** The daily numbers of greetings and the greetings sent. */
    public static class Greetings {
        public int perDay = 20;
        public int vipPerDay = 50;
        /** Times of the greetings each account sent, by account id. */
        public final Map<String, List<Long>> sent = new HashMap<>();
        /** The IM accounts each account greeted, by account id. */
        public final Map<String, Set<String>> greeted = new HashMap<>();
    }

    static void register(ApiServer s) {
        s.route("POST", "/im/callback", false, ImEndpoints::callback);
        s.route("GET", "/im/user", false, ImEndpoints::user);
        s.route("GET", "/im/outbox", false, ImEndpoints::outbox);
    }

    static Object callback(Request r) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", check(r));
        return answer;
    }

    /** The name and avatar the IM cloud shows for an account, as the app's server registered them. */
    static Object user(Request r) {
        JsonObject answer = new JsonObject();
        Account a = byImId(r, r.query("accid"));
        if (a != null) {
            answer.addProperty("name", a.userName);
            answer.addProperty("icon", a.photos.isEmpty() ? null : FileEndpoints.fileBase(r) + a.photos.get(0));
        }
        return answer;
    }

    /** Sends a custom message of the app's attachment type (with its data) from one account to another through the IM. */
    static void send(Request r, Account from, Account to, int type, JsonObject data) {
        JsonObject attach = new JsonObject();
        attach.addProperty("type", type);
        attach.addProperty("data", data.toString());
        JsonObject message = new JsonObject();
        message.addProperty("from", from.imId);
        message.addProperty("to", to.imId);
        message.addProperty("attach", attach.toString());
        message.addProperty("time", System.currentTimeMillis());
        r.state.imOutbox.add(message);
    }

    static Object outbox(Request r) {
        JsonArray answer = new JsonArray();
        String after = r.query("after");
        List<JsonObject> sent = r.state.imOutbox;
        sent.subList(Math.min(after == null ? 0 : Integer.parseInt(after), sent.size()), sent.size()).forEach(answer::add);
        return answer;
    }

    /** The account whose IM account is imId, or null. */
    static Account byImId(Request r, String imId) {
        for (Account a : r.state.accountsById.values()) {
            if (a.imId.equals(imId)) {
                return a;
            }
        }
        return null;
    }

    static int check(Request r) {
        if (!"custom".equals(r.form("type"))) {
            return 200;
        }
        Account sender = byImId(r, r.form("from"));
        JsonObject attach;
        try {
            attach = JsonParser.parseString(r.form("attach")).getAsJsonObject();
        } catch (RuntimeException e) {
            return 200;
        }
        if (sender == null || !attach.has("type")) {
            return 200;
        }
        JsonObject data = attach.has("data") ? JsonParser.parseString(attach.get("data").getAsString()).getAsJsonObject()
                : new JsonObject();
        Account receiver = byImId(r, r.form("to"));
        if (attach.get("type").getAsInt() == GIFT && receiver != null && data.has("id")
                && r.state.contacts.gifts.containsKey(data.get("id").getAsString())) {
            // As a call gift: the sender pays the gift's coins, the receiver earns them as diamonds.
            ContactEndpoints.Gift gift = r.state.contacts.gifts.get(data.get("id").getAsString());
            MoneyState money = r.state.money;
            BigDecimal price = BigDecimal.valueOf(gift.amount);
            if (!money.spendCoins(sender.id, price, "礼物 " + gift.title, "gift")) {
                return 20002;
            }
            money.addIncome(receiver.id, price.divide(money.coinsPerDiamond, 2, RoundingMode.DOWN), "礼物收益", "gift");
            return 200;
        }
        if (attach.get("type").getAsInt() != GREETING) {
            return 200;
        }
        Greetings greetings = r.state.greetings;
        List<Long> sent = greetings.sent.computeIfAbsent(sender.id, k -> new ArrayList<>());
        long today = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        if (sent.stream().filter(t -> t >= today).count() >= (sender.vip ? greetings.vipPerDay : greetings.perDay)) {
            return sender.vip ? 20006 : 20004;
        }
        boolean charged = !data.has("charged") || data.get("charged").getAsBoolean();
        Set<String> greeted = greetings.greeted.computeIfAbsent(sender.id, k -> new HashSet<>());
        BigDecimal price = new BigDecimal(r.state.remoteConfig.get("message_coin").getAsString());
        if (charged && greeted.contains(r.form("to")) && !r.state.money.spendCoins(sender.id, price, "打招呼", "hitting")) {
            return 20002;
        }
        sent.add(System.currentTimeMillis());
        greeted.add(r.form("to"));
        return 200;
    }
}
