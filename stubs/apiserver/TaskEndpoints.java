// Stand-in for the app's HTTP API server (not in the sources; no host is named anywhere):
// the task tab's list and the daily sign-in of app/api/ApiService.kt (both need a token). The list
// is worked out from the account each time (TaskResponse: groups of TaskInfo, wire names as its
// @SerializedName give them; enums as lowercase names):
//   newbie  while the account is new (remote config new_user_day days after registering): record a
//           voice sign and pass the real-people check, each done once the account has it;
//   daily   the sign-in, "male_sign_in" rewarded in coins, "female_sign_in" in diamonds, valid only
//           while the account is new (disabled after);
//   vip     for VIP accounts: a sign-in bonus in coins, any day.
// A sign-in is kept as the reward's bill (source "sign_in") in the account's wallet; the account
// signed in today when such a bill is from today. unfinished_count counts the tasks in progress.
//   GET  /v1/task          -> TaskResponse
//   POST /v1/task/sign_in  -> {}  (400000 signed in today already, 400030 no sign-in open to the account)
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.List;

public class TaskEndpoints {
    static final String SIGN_IN_URL = "/app/task/router?action=sign_in";
    static final int MALE_SIGN_IN_COINS = 10;
    static final int FEMALE_SIGN_IN_DIAMONDS = 5;
    static final int VIP_SIGN_IN_COINS = 20;

    static void register(ApiServer s) {
        s.route("GET", "/v1/task", true, TaskEndpoints::tasks);
        s.route("POST", "/v1/task/sign_in", true, TaskEndpoints::signIn);
    }

    /** Whether the account registered less than new_user_day days ago. */
    static boolean isNew(Request r) {
        long days = r.state.remoteConfig.get("new_user_day").getAsLong();
        return System.currentTimeMillis() - r.account().registeredAt < days * 24L * 3600 * 1000;
    }

    static boolean male(Request r) {
        return "male".equals(r.account().gender);
    }

    /** Whether the wallet holds a sign-in reward from today. */
    static boolean signedToday(MoneyState.Wallet w) {
        for (List<MoneyState.Bill> bills : List.of(w.coinBills, w.diamondBills)) {
            for (MoneyState.Bill b : bills) {
                if (b.source.equals("sign_in") && b.timestamp >= MoneyState.startOfToday()) {
                    return true;
                }
            }
        }
        return false;
    }

    static JsonObject task(String id, String title, String subtitle, int amount, String unit, String gotoUrl,
            String status) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("title", title);
        o.addProperty("subtitle", subtitle);
        o.addProperty("amount", amount);
        o.addProperty("amount_unit", unit);
        o.addProperty("goto", gotoUrl);
        o.addProperty("current_progress", status.equals("done") ? 1 : 0);
        o.addProperty("max_progress", 1);
        o.addProperty("task_status", status);
        return o;
    }

    static String doneIf(boolean done) {
        return done ? "done" : "in_progress";
    }

    static Object tasks(Request r) {
        Account a = r.account();
        boolean signedToday = signedToday(MoneyEndpoints.wallet(r));
        JsonArray newbie = new JsonArray();
        JsonArray daily = new JsonArray();
        JsonArray vip = new JsonArray();
        if (isNew(r)) {
            newbie.add(task("voice_sign", "录制语音签名", "让别人听到你的声音", 0, "gold", "/app/user/audio_editor",
                    doneIf(a.voiceFile != null)));
            newbie.add(task("real_people", "真人认证", "认证后更容易被推荐", 0, "gold", "/app/auth/real-people",
                    doneIf(a.realPeopleAuth)));
        }
        String signIn = !isNew(r) ? "disabled" : doneIf(signedToday);
        if (male(r)) {
            daily.add(task("male_sign_in", "每日签到", "注册后三天内每天签到领金币", MALE_SIGN_IN_COINS, "gold",
                    SIGN_IN_URL, signIn));
        } else {
            daily.add(task("female_sign_in", "每日签到", "注册后三天内每天签到领钻石", FEMALE_SIGN_IN_DIAMONDS, "diamond",
                    SIGN_IN_URL, signIn));
        }
        if (a.vip) {
            vip.add(task("vip_sign_in", "会员签到", "会员每天签到额外领金币", VIP_SIGN_IN_COINS, "gold", SIGN_IN_URL,
                    doneIf(signedToday)));
        }
        int unfinished = 0;
        for (JsonArray group : List.of(newbie, daily, vip)) {
            for (int i = 0; i < group.size(); i++) {
                if (group.get(i).getAsJsonObject().get("task_status").getAsString().equals("in_progress")) {
                    unfinished++;
                }
            }
        }
        JsonObject o = new JsonObject();
        o.add("newbie", newbie);
        o.add("daily", daily);
        o.add("vip", vip);
        o.addProperty("unfinished_count", unfinished);
        return o;
    }

    /** Credits the sign-in rewards open to the account: its new-user reward and a VIP's bonus. */
    static Object signIn(Request r) throws ApiError {
        Account a = r.account();
        MoneyState.Wallet w = MoneyEndpoints.wallet(r);
        if (signedToday(w)) {
            throw ApiError.badRequest(400000, "signed in today already", "今天已经签到过了");
        }
        if (!isNew(r) && !a.vip) {
            throw ApiError.badRequest(400030, "sign-in closed for this account", "签到任务仅在注册后三天内有效");
        }
        long now = System.currentTimeMillis();
        if (isNew(r) && male(r)) {
            w.coins = w.coins.add(BigDecimal.valueOf(MALE_SIGN_IN_COINS));
            w.coinBills.add(new MoneyState.Bill("+" + MALE_SIGN_IN_COINS, "签到", "sign_in", now));
        } else if (isNew(r)) {
            r.state.money.addIncome(a.id, BigDecimal.valueOf(FEMALE_SIGN_IN_DIAMONDS), "签到", "sign_in");
        }
        if (a.vip) {
            w.coins = w.coins.add(BigDecimal.valueOf(VIP_SIGN_IN_COINS));
            w.coinBills.add(new MoneyState.Bill("+" + VIP_SIGN_IN_COINS, "会员签到", "sign_in", now));
        }
        return ApiServer.emptyObject();
    }
}
