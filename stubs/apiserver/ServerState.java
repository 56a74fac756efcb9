// Stand-in for the app's HTTP API server (not in the sources; no host is named anywhere):
// everything the server knows, kept in memory and shared by all handlers. Handlers lock on
// this object while they read or change it.
package apiserver;

import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ServerState {
    /** Digits in an SMS code: the login screen's VerificationCodeInputView sets no count, so its default of 4 applies. */
    public static final int SMS_CODE_LENGTH = 4;

    public final Map<String, Account> accountsById = new HashMap<>();
    public final Map<String, Account> accountsByPhone = new HashMap<>();
    public final Map<String, Account> accountsByWechatCode = new HashMap<>();
    public final Map<String, Account> accountsByToken = new HashMap<>();
    /** The SMS code last sent to each number, until a login or binding uses it. */
    public final Map<String, String> smsCodes = new HashMap<>();
    public final Map<String, StoredFile> files = new HashMap<>();
    /** Affinity of two users, by their ids joined in order (see Affinity.between). */
    public final Map<String, Affinity> affinities = new HashMap<>();
    /** What GET /v1/config/ answers (keys of the app's RemoteConfig). */
    public final JsonObject remoteConfig = new JsonObject();
    /** Wallets, orders, payout accounts, certifications, invite codes, WeChat ids (see MoneyState). */
    public final MoneyState money = new MoneyState();
    /** RTC tokens and call rooms (see AvEndpoints). */
    public final AvEndpoints.Calls calls = new AvEndpoints.Calls();
    /** Favourites, reports, online visibility and gifts (see ContactEndpoints). */
    public final ContactEndpoints.Contacts contacts = new ContactEndpoints.Contacts();
    /** Greetings sent and their daily numbers (see ImEndpoints). */
    public final ImEndpoints.Greetings greetings = new ImEndpoints.Greetings();
    /** The custom messages the server sent through the IM, oldest first (see ImEndpoints.send). */
    public final List<JsonObject> imOutbox = new ArrayList<>();

    private final SecureRandom random = new SecureRandom();
    private long nextId = 100001;

    public ServerState() {
        remoteConfig.addProperty("enable_welcome_card", true);
        remoteConfig.addProperty("enable_unlock_wechat", true);
        remoteConfig.addProperty("enable_wechat_withdraw", true);
        remoteConfig.addProperty("message_coin", "10");
        remoteConfig.addProperty("image_coin", "20");
        remoteConfig.addProperty("audio_call_coin", "50");
        remoteConfig.addProperty("video_call_coin", "100");
        remoteConfig.addProperty("female_av_call_duration", 60);
        remoteConfig.addProperty("text_strategy_affinity", 0.1f);
        remoteConfig.addProperty("image_strategy_affinity", 0.2f);
        remoteConfig.addProperty("av_min_affinity", 10f);
        remoteConfig.addProperty("unlock_min_affinity", 20f);
        remoteConfig.addProperty("unlock_max_affinity", 100f);
        remoteConfig.addProperty("income_rate_tip", "");
        remoteConfig.addProperty("special_affinity_list", "5,10,15,20,30,50,100");
        remoteConfig.addProperty("max_load_day", 7);
        remoteConfig.addProperty("enable_exchange_wechat_tip", true);
        remoteConfig.addProperty("lock_hometown_day", 30);
        remoteConfig.addProperty("alipay_ext_percent", 0.005f);
        remoteConfig.addProperty("show_alipay_reward", false);
        remoteConfig.addProperty("show_change_affinity", false);
        remoteConfig.addProperty("show_stop_single_cert", false);
        remoteConfig.addProperty("new_user_day", 3);
    }

    /** A new account with fresh ids; the caller sets its stage and how it is found (phone or WeChat code). */
    public Account newAccount() {
        String id = String.valueOf(nextId++);
        String accountId = String.valueOf(10000000 + random.nextInt(90000000));
        Account a = new Account(id, accountId, randomHex(16), System.currentTimeMillis());
        accountsById.put(id, a);
        return a;
    }

    /** A fresh access token for the account; earlier tokens stay valid. */
    public String issueToken(Account a) {
        String token = randomHex(24);
        accountsByToken.put(token, a);
        return token;
    }

    public String newSmsCode() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < SMS_CODE_LENGTH; i++) {
            sb.append(random.nextInt(10));
        }
        return sb.toString();
    }

    public String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }

    /** One file handed out by upload-url: who may write it, its bytes once put, and whether it was confirmed. */
    public static class StoredFile {
        public final String fileName;
        public final String type;
        public final String ownerId;
        public final String signature;
        public byte[] data;
        public boolean confirmed;

        StoredFile(String fileName, String type, String ownerId, String signature) {
            this.fileName = fileName;
            this.type = type;
            this.ownerId = ownerId;
            this.signature = signature;
        }
    }
}
