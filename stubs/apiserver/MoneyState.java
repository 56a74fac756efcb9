// Stand-in for the app's HTTP API server (not in the sources; no host is named anywhere):
// the server's money and identity records, kept in memory next to ServerState (which holds one
// MoneyState). Coins ("金币") are what a user buys and spends; diamonds ("钻石") are what a user
// earns and can exchange for coins or withdraw as money. Payments and identity checks happen
// outside this server (Alipay, WeChat Pay, the ZM/Alipay face check): an order stays unpaid and a
// certification stays unpassed until something calls markPaid / completeCertification (a test,
// standing in for the payment or identity provider's callback to the server).
// Other endpoints that move money (messages, gifts, calls) use spendCoins / addIncome.
package apiserver;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MoneyState {
    /** Diamonds earned in the last this-many days are not yet exchangeable ("frozen"). */
    public int settleDays = 3;
    /** Yuan one diamond is worth when withdrawn. */
    public BigDecimal yuanPerDiamond = new BigDecimal("0.1");
    /** Coins one diamond buys in an exchange. */
    public BigDecimal coinsPerDiamond = BigDecimal.ONE;
    /** Yuan a user may recharge per day until the limit is lifted (unlock-recharge-limit). */
    public BigDecimal dailyRechargeLimit = new BigDecimal("1000");
    /** Yuan a user may withdraw per day. */
    public BigDecimal dailyWithdrawLimit = new BigDecimal("2000");
    /** Coins the stop-single certificate costs. */
    public String stopSingleCertCost = "520";
    /** Accounts that may verify their real name with one ID number. */
    public int accountsPerIdNumber = 3;
    /** Days after registration in which an invite code can still be bound. */
    public int inviteBindDays = 7;

    /** Recharge products, in the order GET /v1/recharge lists them. */
    public final List<Product> products = new ArrayList<>();
    /** Diamond-to-coin exchange items, by id, in list order. */
    public final Map<String, JsonObject> exchangeItems = new LinkedHashMap<>();
    /** Withdrawal items, by id, in list order. */
    public final Map<String, WithdrawItem> withdrawItems = new LinkedHashMap<>();

    public final Map<String, Wallet> wallets = new HashMap<>();
    public final Map<String, Order> orders = new HashMap<>();
    public final Map<String, Certification> certifications = new HashMap<>();
    /** Alipay user id and WeChat auth code to the account bound to them. */
    public final Map<String, String> alipayOwners = new HashMap<>();
    public final Map<String, String> wechatOwners = new HashMap<>();
    /** Invite code to the account that owns it. */
    public final Map<String, String> inviteCodes = new HashMap<>();
    /** Pairs (ids joined in order by "/") whose stop-single certificate is paid. */
    public final Set<String> stopSingleCerts = new HashSet<>();
    /** Call bills by room id, recorded by whatever ends the call (see recordAvBill). */
    public final Map<String, JsonObject> avBills = new HashMap<>();

    public MoneyState() {
        addProduct("c1", "6", "60", "0");
        addProduct("c2", "30", "300", "30");
        addProduct("c3", "68", "680", "80");
        addProduct("c4", "128", "1280", "200");
        addProduct("c5", "328", "3280", "600");
        addProduct("c6", "648", "6480", "1500");
        for (String[] e : new String[][] {{"e1", "100"}, {"e2", "500"}, {"e3", "1000"}, {"e4", "5000"}}) {
            JsonObject o = new JsonObject();
            o.addProperty("id", e[0]);
            o.addProperty("diamond", e[1]);
            o.addProperty("gold", plain(new BigDecimal(e[1]).multiply(coinsPerDiamond)));
            exchangeItems.put(e[0], o);
        }
        withdrawItems.put("w0", new WithdrawItem("w0", "1", "10", true));
        withdrawItems.put("w1", new WithdrawItem("w1", "10", "100", false));
        withdrawItems.put("w2", new WithdrawItem("w2", "50", "500", false));
        withdrawItems.put("w3", new WithdrawItem("w3", "100", "1000", false));
        withdrawItems.put("w4", new WithdrawItem("w4", "500", "5000", false));
    }

    private void addProduct(String id, String price, String amount, String extra) {
        products.add(new Product(id, new BigDecimal(price), new BigDecimal(amount), new BigDecimal(extra)));
    }

    /** The wallet of an account, made empty on first use. */
    public Wallet wallet(String accountId) {
        return wallets.computeIfAbsent(accountId, k -> new Wallet());
    }

    public Product product(String id) {
        for (Product p : products) {
            if (p.id.equals(id)) {
                return p;
            }
        }
        return null;
    }

    /**
     * What the payment provider's notification does: marks the order paid and credits its coins
     * (once). Returns false for an unknown or closed order.
     */
    public boolean markPaid(String orderId) {
        Order o = orders.get(orderId);
        if (o == null || o.status.equals("closed")) {
            return false;
        }
        if (!o.status.equals("recharged")) {
            Wallet w = wallet(o.accountId);
            w.coins = w.coins.add(o.product.total());
            w.coinBills.add(new Bill("+" + plain(o.product.total()), "充值", "recharge", System.currentTimeMillis()));
            w.recharged.add(new Bill(plain(o.product.price), "充值", o.channel, System.currentTimeMillis()));
            o.status = "recharged";
        }
        return true;
    }

    /** What the identity provider's verdict does: the certification passes (it is read on the next query). */
    public boolean completeCertification(String certifyId) {
        Certification c = certifications.get(certifyId);
        if (c == null) {
            return false;
        }
        c.passed = true;
        return true;
    }

    /** Takes coins from an account; false (nothing taken) when it has too few. */
    public boolean spendCoins(String accountId, BigDecimal coins, String description, String source) {
        Wallet w = wallet(accountId);
        if (w.coins.compareTo(coins) < 0) {
            return false;
        }
        w.coins = w.coins.subtract(coins);
        w.coinBills.add(new Bill("-" + plain(coins), description, source, System.currentTimeMillis()));
        return true;
    }

    /** Gives an account diamonds it earned (frozen for settleDays). */
    public void addIncome(String accountId, BigDecimal diamonds, String description, String source) {
        Wallet w = wallet(accountId);
        w.diamonds = w.diamonds.add(diamonds);
        w.diamondBills.add(new Bill("+" + plain(diamonds), description, source, System.currentTimeMillis()));
    }

    /** Keeps the bill of an ended call, as POST /v1/av/{roomId}/bill answers it (G2Bill). */
    public void recordAvBill(String roomId, long seconds, String income, String incomePerMinute, String status,
            boolean settled) {
        JsonObject o = new JsonObject();
        o.addProperty("total_seconds", seconds);
        o.addProperty("income", income);
        o.addProperty("income_per_minute", incomePerMinute);
        o.addProperty("status", status);
        o.addProperty("settled", settled);
        avBills.put(roomId, o);
    }

    static String plain(BigDecimal d) {
        BigDecimal s = d.stripTrailingZeros();
        return (s.scale() < 0 ? s.setScale(0, RoundingMode.UNNECESSARY) : s).toPlainString();
    }

    static long startOfToday() {
        return LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    /** One account's money and the identity facts money depends on. */
    public static class Wallet {
        public BigDecimal coins = BigDecimal.ZERO;
        public BigDecimal diamonds = BigDecimal.ZERO;
        /** Coin and diamond movements, oldest first; amounts carry their sign. */
        public final List<Bill> coinBills = new ArrayList<>();
        public final List<Bill> diamondBills = new ArrayList<>();
        /** Paid recharges (amount in yuan, source = channel). */
        public final List<Bill> recharged = new ArrayList<>();
        public final List<Withdrawal> withdrawals = new ArrayList<>();
        public boolean rechargeLimitLifted;
        public boolean signedTransferContract;
        /** The name and ID number of the passed real-name certification; null before. */
        public String realName;
        public String idNumber;
        /** Set when the real name must be certified again (the app then offers a correction). */
        public boolean correctionRequired;
        public String alipayUid;
        public String alipayNickname;
        public String wechatAuthCode;
        public String wechatNickname;
        public String inviteCode;
        /** The invite code this account bound (someone else's). */
        public String boundInviteCode;
        /** The WeChat id the user shows to those who unlock it. */
        public String wechatId;
        /** The region used instead of the device location, and the location it replaced. */
        public JsonObject roamRegion;
        public long roamSetAt;
        public String locationBeforeRoam;
        public boolean cancelled;

        /** Diamonds earned in the last settleDays days, at most the balance. */
        public BigDecimal frozen(MoneyState m) {
            long from = startOfToday() - (m.settleDays - 1) * 24L * 3600 * 1000;
            BigDecimal sum = BigDecimal.ZERO;
            for (Bill b : diamondBills) {
                if (b.timestamp >= from && b.amount.startsWith("+") && !b.source.equals("refund")) {
                    sum = sum.add(new BigDecimal(b.amount.substring(1)));
                }
            }
            return sum.min(diamonds).max(BigDecimal.ZERO);
        }

        public BigDecimal available(MoneyState m) {
            return diamonds.subtract(frozen(m));
        }

        public BigDecimal incomeToday() {
            long from = startOfToday();
            BigDecimal sum = BigDecimal.ZERO;
            for (Bill b : diamondBills) {
                if (b.timestamp >= from && b.amount.startsWith("+") && !b.source.equals("refund")) {
                    sum = sum.add(new BigDecimal(b.amount.substring(1)));
                }
            }
            return sum;
        }
    }

    /** A BillInfo: signed amount, what it was, where it came from, when (epoch millis). */
    public static class Bill {
        public final String amount;
        public final String description;
        public final String source;
        public final long timestamp;

        public Bill(String amount, String description, String source, long timestamp) {
            this.amount = amount;
            this.description = description;
            this.source = source;
            this.timestamp = timestamp;
        }

        JsonObject toJson() {
            JsonObject o = new JsonObject();
            o.addProperty("amount", amount);
            o.addProperty("description", description);
            o.addProperty("source", source);
            o.addProperty("timestamp", timestamp);
            return o;
        }
    }

    /** A recharge product (ChargeInfo): price in yuan, coins, bonus coins. */
    public static class Product {
        public final String id;
        public final BigDecimal price;
        public final BigDecimal amount;
        public final BigDecimal extra;

        Product(String id, BigDecimal price, BigDecimal amount, BigDecimal extra) {
            this.id = id;
            this.price = price;
            this.amount = amount;
            this.extra = extra;
        }

        BigDecimal total() {
            return amount.add(extra);
        }

        JsonObject toJson(boolean selected) {
            JsonObject o = new JsonObject();
            o.addProperty("id", id);
            o.addProperty("title", plain(amount) + "金币");
            o.addProperty("summary", extra.signum() > 0 ? "多送" + plain(extra) + "金币" : "");
            o.addProperty("description", "￥" + plain(price));
            o.addProperty("price", price);
            o.addProperty("amount", plain(amount));
            o.addProperty("selected", selected);
            o.addProperty("extra_amount", plain(extra));
            o.addProperty("total_amount", plain(total()));
            return o;
        }
    }

    /** A withdrawal item (WithDrawInfo): yuan paid out for diamonds; first-time ones only once. */
    public static class WithdrawItem {
        public final String id;
        public final String yuan;
        public final String diamond;
        public final boolean firstTimeOnly;

        WithdrawItem(String id, String yuan, String diamond, boolean firstTimeOnly) {
            this.id = id;
            this.yuan = yuan;
            this.diamond = diamond;
            this.firstTimeOnly = firstTimeOnly;
        }

        JsonObject toJson() {
            JsonObject o = new JsonObject();
            o.addProperty("id", id);
            o.addProperty("amount", yuan);
            o.addProperty("diamond", diamond);
            o.addProperty("first_time_exclusive", firstTimeOnly);
            return o;
        }
    }

    /** A recharge order; status "unpaid", "paid", "recharged" or "closed" (OrderStatus). */
    public static class Order {
        public final String id;
        public final String accountId;
        public final Product product;
        public final String channel;
        public String status = "unpaid";

        Order(String id, String accountId, Product product, String channel) {
            this.id = id;
            this.accountId = accountId;
            this.product = product;
            this.channel = channel;
        }

        JsonObject toJson() {
            JsonObject o = new JsonObject();
            o.addProperty("id", id);
            o.addProperty("amount", plain(product.total()));
            o.addProperty("price", product.price);
            o.addProperty("product_id", product.id);
            o.addProperty("status", status);
            return o;
        }
    }

    /** A withdrawal; status "pending" until paid out ("complete") or refused ("failed"). */
    public static class Withdrawal {
        public final String id;
        public final String itemId;
        public final String channel;
        public final BigDecimal yuan;
        public final BigDecimal diamonds;
        public final long timestamp;
        public String status = "pending";

        Withdrawal(String id, String itemId, String channel, BigDecimal yuan, BigDecimal diamonds, long timestamp) {
            this.id = id;
            this.itemId = itemId;
            this.channel = channel;
            this.yuan = yuan;
            this.diamonds = diamonds;
            this.timestamp = timestamp;
        }
    }

    /** A real-name certification started by an account; passes only through completeCertification. */
    public static class Certification {
        public final String id;
        public final String accountId;
        public final String name;
        public final String idNumber;
        public boolean passed;

        Certification(String id, String accountId, String name, String idNumber) {
            this.id = id;
            this.accountId = accountId;
            this.name = name;
            this.idNumber = idNumber;
        }
    }
}
