// Stand-in for the app's HTTP API server (not in the sources; no host is named anywhere):
// coins, recharge, diamonds (income), exchange and withdrawal endpoints of app/api/ApiService.kt,
// answered from MoneyState. All need a token.
//   GET  /v1/wallet/gold-summary                 -> CoinSummary {amount}
//   GET  /v1/wallet/gold-history?before          -> ListResponse<BillInfo> (coins, newest first, 20 a page)
//   GET  /v1/wallet/recharge-history             -> IsChargeResponse {charged}
//   GET  /v1/recharge?minimal&av                 -> [ChargeInfo]
//   POST /v1/recharge/order/alipay  form product_id -> AlipayResponse {order_id, order_info}
//   POST /v1/recharge/order/wechat  form product_id -> WeChatPayResponse
//   GET  /v1/recharge/order/{orderId}            -> OrderInfo (stays "unpaid" until MoneyState.markPaid)
//   POST /v1/recharge/unlock-recharge-limit      -> {}
//   GET  /v1/wallet/income-summary               -> InComeSummary {total_balance, frozen_balance, income_today}
//   GET  /v1/wallet/monthly-summary              -> IncomeMonthlySummary {income, withdraw}
//   GET  /v1/wallet/income-history?before        -> ListResponse<BillInfo> (diamonds)
//   GET  /v1/wallet/exchange/diamond             -> [DiamondToCoinItem]
//   POST /v1/wallet/exchange/diamond/{itemId}    -> CoinSummary (400008 too few diamonds)
//   GET  /v1/wallet/withdraw                     -> [WithDrawInfo]
//   POST /v1/wallet/withdraw  WithDrawRequest {itemId, real_name, channel} -> WithDrawResponse
//   GET  /v1/wallet/transfer-contract            -> TransContractInfo {title, url}
//   POST /v1/wallet/transfer-contract            -> {}  (signs it)
//   GET  /contract/transfer                      -> the contract page (HTML, no token)
//   GET  /v1/oosc/cert/{other_id}                -> StopSingleCertInfo {cost, paid, threshold_reached}
//   POST /v1/oosc/cert/{male_id}                 -> {}  (the caller pays cost coins; 400008 too few)
//        and, the stand-in's choice, sends the other a paid certificate card through the IM (see sendCertCard)
//   POST /v1/av/{roomId}/bill                    -> G2Bill as recorded by MoneyState.recordAvBill, else 404
// Error codes are those app/api/AppError.kt knows: 400008 too few coins/diamonds, 400014 no
// withdrawal account bound, 400015 real name needed, 400016 daily withdrawal limit, 400017 wrong
// item, 400026 daily recharge limit, 400035 contract not signed.
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

public class MoneyEndpoints {
    static final int PAGE_SIZE = 20;
    static final int STOP_SINGLE_CERT = 6;

    static void register(ApiServer s) {
        s.route("GET", "/v1/wallet/gold-summary", true, MoneyEndpoints::goldSummary);
        s.route("GET", "/v1/wallet/gold-history", true, MoneyEndpoints::goldHistory);
        s.route("GET", "/v1/wallet/recharge-history", true, MoneyEndpoints::rechargeHistory);
        s.route("GET", "/v1/recharge", true, MoneyEndpoints::charges);
        s.route("POST", "/v1/recharge/order/alipay", true, MoneyEndpoints::alipayOrder);
        s.route("POST", "/v1/recharge/order/wechat", true, MoneyEndpoints::wechatOrder);
        s.route("GET", "/v1/recharge/order/{orderId}", true, MoneyEndpoints::order);
        s.route("POST", "/v1/recharge/unlock-recharge-limit", true, MoneyEndpoints::unlockRechargeLimit);
        s.route("GET", "/v1/wallet/income-summary", true, MoneyEndpoints::incomeSummary);
        s.route("GET", "/v1/wallet/monthly-summary", true, MoneyEndpoints::monthlySummary);
        s.route("GET", "/v1/wallet/income-history", true, MoneyEndpoints::incomeHistory);
        s.route("GET", "/v1/wallet/exchange/diamond", true, MoneyEndpoints::exchangeItems);
        s.route("POST", "/v1/wallet/exchange/diamond/{itemId}", true, MoneyEndpoints::exchange);
        s.route("GET", "/v1/wallet/withdraw", true, MoneyEndpoints::withdrawItems);
        s.route("POST", "/v1/wallet/withdraw", true, MoneyEndpoints::withdraw);
        s.route("GET", "/v1/wallet/transfer-contract", true, MoneyEndpoints::transferContract);
        s.route("POST", "/v1/wallet/transfer-contract", true, MoneyEndpoints::signTransferContract);
        s.route("GET", "/contract/transfer", false, MoneyEndpoints::contractPage);
        s.route("GET", "/v1/oosc/cert/{other_id}", true, MoneyEndpoints::stopSingleCert);
        s.route("POST", "/v1/oosc/cert/{male_id}", true, MoneyEndpoints::buyStopSingleCert);
        s.route("POST", "/v1/av/{roomId}/bill", true, MoneyEndpoints::avBill);
    }

    static MoneyState money(Request r) {
        return r.state.money;
    }

    static MoneyState.Wallet wallet(Request r) {
        return r.state.money.wallet(r.account().id);
    }

    static JsonObject coinSummary(MoneyState.Wallet w) {
        JsonObject o = new JsonObject();
        o.addProperty("amount", MoneyState.plain(w.coins));
        return o;
    }

    static Object goldSummary(Request r) {
        return coinSummary(wallet(r));
    }

    /** One page of bills older than "before" (epoch millis; missing = now), newest first. */
    static JsonObject page(Request r, List<MoneyState.Bill> bills) throws ApiError {
        long before = Long.MAX_VALUE;
        String b = r.query("before");
        if (b != null && !b.isEmpty()) {
            try {
                before = Long.parseLong(b.trim());
            } catch (NumberFormatException e) {
                throw ApiError.badRequest(400000, "bad before " + b, "");
            }
        }
        JsonArray items = new JsonArray();
        for (int i = bills.size() - 1; i >= 0 && items.size() < PAGE_SIZE; i--) {
            if (bills.get(i).timestamp < before) {
                items.add(bills.get(i).toJson());
            }
        }
        JsonObject o = new JsonObject();
        o.add("items", items);
        return o;
    }

    static Object goldHistory(Request r) throws ApiError {
        return page(r, wallet(r).coinBills);
    }

    static Object rechargeHistory(Request r) {
        JsonObject o = new JsonObject();
        o.addProperty("charged", !wallet(r).recharged.isEmpty());
        return o;
    }

    /** The products; minimal gives the three smallest. The second is pre-selected (the fourth for a call's full list). */
    static Object charges(Request r) {
        boolean minimal = "true".equals(r.query("minimal"));
        boolean av = "true".equals(r.query("av"));
        List<MoneyState.Product> list = money(r).products;
        int count = minimal ? Math.min(3, list.size()) : list.size();
        int selected = Math.min(av && !minimal ? 3 : 1, count - 1);
        JsonArray out = new JsonArray();
        for (int i = 0; i < count; i++) {
            out.add(list.get(i).toJson(i == selected));
        }
        return out;
    }

    /** Yuan the caller recharged today. */
    static BigDecimal rechargedToday(MoneyState.Wallet w) {
        long from = MoneyState.startOfToday();
        BigDecimal sum = BigDecimal.ZERO;
        for (MoneyState.Bill b : w.recharged) {
            if (b.timestamp >= from) {
                sum = sum.add(new BigDecimal(b.amount));
            }
        }
        return sum;
    }

    static MoneyState.Order newOrder(Request r, String channel) throws ApiError {
        String productId = Request.required(r.form("product_id"), "product_id");
        MoneyState.Product p = money(r).product(productId);
        if (p == null) {
            throw ApiError.badRequest(400000, "no product " + productId, "商品不存在");
        }
        MoneyState.Wallet w = wallet(r);
        if (!w.rechargeLimitLifted && rechargedToday(w).add(p.price).compareTo(money(r).dailyRechargeLimit) > 0) {
            throw ApiError.badRequest(400026, "daily recharge limit reached", "");
        }
        String id = String.valueOf(System.currentTimeMillis()) + r.state.randomHex(4);
        MoneyState.Order o = new MoneyState.Order(id, r.account().id, p, channel);
        money(r).orders.put(id, o);
        return o;
    }

    /** A new unpaid order; order_info is the signed order string the Alipay SDK takes. */
    static Object alipayOrder(Request r) throws ApiError {
        MoneyState.Order order = newOrder(r, "alipay");
        String info = "app_id=stand-in&biz_content={\"out_trade_no\":\"" + order.id + "\",\"total_amount\":\""
                + MoneyState.plain(order.product.price) + "\",\"subject\":\"" + MoneyState.plain(order.product.total())
                + "金币\",\"product_code\":\"QUICK_MSECURITY_PAY\"}&charset=utf-8&method=alipay.trade.app.pay"
                + "&sign_type=RSA2&timestamp=" + Instant.now() + "&version=1.0&sign=" + r.state.randomHex(32);
        JsonObject o = new JsonObject();
        o.addProperty("order_id", order.id);
        o.addProperty("order_info", info);
        return o;
    }

    /** A new unpaid order with the fields of a WeChat Pay request. */
    static Object wechatOrder(Request r) throws ApiError {
        MoneyState.Order order = newOrder(r, "wechat");
        JsonObject o = new JsonObject();
        o.addProperty("order_id", order.id);
        o.addProperty("prepay_id", "wx" + r.state.randomHex(14));
        o.addProperty("mch_id", "1900000000");
        o.addProperty("package", "Sign=WXPay");
        o.addProperty("nonce", r.state.randomHex(16));
        o.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        o.addProperty("sign", r.state.randomHex(16).toUpperCase(Locale.ROOT));
        return o;
    }

    static Object order(Request r) throws ApiError {
        String id = r.pathParams.get("orderId");
        MoneyState.Order o = money(r).orders.get(id);
        if (o == null || !o.accountId.equals(r.account().id)) {
            throw ApiError.notFound("no order " + id, "订单不存在");
        }
        return o.toJson();
    }

    /** The user agreed to the recharge rules: the daily limit no longer applies to them. */
    static Object unlockRechargeLimit(Request r) {
        wallet(r).rechargeLimitLifted = true;
        return ApiServer.emptyObject();
    }

    static Object incomeSummary(Request r) {
        MoneyState.Wallet w = wallet(r);
        JsonObject o = new JsonObject();
        o.addProperty("total_balance", MoneyState.plain(w.diamonds));
        o.addProperty("frozen_balance", MoneyState.plain(w.frozen(money(r))));
        o.addProperty("income_today", MoneyState.plain(w.incomeToday()));
        return o;
    }

    static JsonObject monthly(int year, int month, BigDecimal diamonds, BigDecimal yuan) {
        JsonObject o = new JsonObject();
        o.addProperty("year", year);
        o.addProperty("month", month);
        o.addProperty("amount", MoneyState.plain(diamonds));
        o.addProperty("amount_rmb", MoneyState.plain(yuan));
        return o;
    }

    /** Diamonds earned and withdrawn per calendar month, newest month first. */
    static Object monthlySummary(Request r) {
        MoneyState m = money(r);
        MoneyState.Wallet w = wallet(r);
        TreeMap<Integer, BigDecimal> income = new TreeMap<>();
        for (MoneyState.Bill b : w.diamondBills) {
            if (b.amount.startsWith("+") && !b.source.equals("refund")) {
                income.merge(monthKey(b.timestamp), new BigDecimal(b.amount.substring(1)), BigDecimal::add);
            }
        }
        TreeMap<Integer, BigDecimal[]> withdrawn = new TreeMap<>();
        for (MoneyState.Withdrawal x : w.withdrawals) {
            if (!x.status.equals("failed")) {
                BigDecimal[] sum = withdrawn.computeIfAbsent(monthKey(x.timestamp),
                        k -> new BigDecimal[] {BigDecimal.ZERO, BigDecimal.ZERO});
                sum[0] = sum[0].add(x.diamonds);
                sum[1] = sum[1].add(x.yuan);
            }
        }
        JsonArray in = new JsonArray();
        for (Map.Entry<Integer, BigDecimal> e : income.descendingMap().entrySet()) {
            in.add(monthly(e.getKey() / 100, e.getKey() % 100, e.getValue(), e.getValue().multiply(m.yuanPerDiamond)));
        }
        JsonArray out = new JsonArray();
        for (Map.Entry<Integer, BigDecimal[]> e : withdrawn.descendingMap().entrySet()) {
            out.add(monthly(e.getKey() / 100, e.getKey() % 100, e.getValue()[0], e.getValue()[1]));
        }
        JsonObject o = new JsonObject();
        o.add("income", in);
        o.add("withdraw", out);
        return o;
    }

    static int monthKey(long millis) {
        LocalDate d = Instant.ofEpochMilli(millis).atZone(ZoneId.systemDefault()).toLocalDate();
        return d.getYear() * 100 + d.getMonthValue();
    }

    static Object incomeHistory(Request r) throws ApiError {
        return page(r, wallet(r).diamondBills);
    }

    static Object exchangeItems(Request r) {
        JsonArray out = new JsonArray();
        for (JsonObject o : money(r).exchangeItems.values()) {
            out.add(o.deepCopy());
        }
        return out;
    }

    /** Exchanges available (not frozen) diamonds for coins. */
    static Object exchange(Request r) throws ApiError {
        String id = r.pathParams.get("itemId");
        JsonObject item = money(r).exchangeItems.get(id);
        if (item == null) {
            throw ApiError.badRequest(400017, "no exchange item " + id, "");
        }
        MoneyState.Wallet w = wallet(r);
        BigDecimal diamonds = new BigDecimal(item.get("diamond").getAsString());
        BigDecimal coins = new BigDecimal(item.get("gold").getAsString());
        if (w.available(money(r)).compareTo(diamonds) < 0) {
            throw ApiError.badRequest(400008, "not enough diamonds", "");
        }
        long now = System.currentTimeMillis();
        w.diamonds = w.diamonds.subtract(diamonds);
        w.diamondBills.add(new MoneyState.Bill("-" + MoneyState.plain(diamonds), "兑换金币", "exchange", now));
        w.coins = w.coins.add(coins);
        w.coinBills.add(new MoneyState.Bill("+" + MoneyState.plain(coins), "钻石兑换", "exchange", now));
        return coinSummary(w);
    }

    /** The items; first-time items only while the user never withdrew. */
    static Object withdrawItems(Request r) {
        boolean first = wallet(r).withdrawals.isEmpty();
        JsonArray out = new JsonArray();
        for (MoneyState.WithdrawItem i : money(r).withdrawItems.values()) {
            if (first || !i.firstTimeOnly) {
                out.add(i.toJson());
            }
        }
        return out;
    }

    /**
     * Withdraws an item's diamonds as money to the bound Alipay or WeChat account. Needs a passed
     * real-name certification (and, when real_name is sent, the same name), a bound account for
     * the channel and the signed transfer contract. The withdrawal stays "pending".
     */
    static Object withdraw(Request r) throws ApiError {
        MoneyState m = money(r);
        MoneyState.Wallet w = wallet(r);
        JsonObject body = r.json();
        String itemId = Request.required(AccountEndpoints.string(body, "itemId"), "itemId");
        String channel = Request.required(AccountEndpoints.string(body, "channel"), "channel").toLowerCase(Locale.ROOT);
        String realName = AccountEndpoints.string(body, "real_name");
        MoneyState.WithdrawItem item = m.withdrawItems.get(itemId);
        if (item == null || (item.firstTimeOnly && !w.withdrawals.isEmpty())) {
            throw ApiError.badRequest(400017, "no withdrawal item " + itemId, "");
        }
        if (!r.account().realNameAuth) {
            throw ApiError.badRequest(400015, "real name required", "");
        }
        if (realName != null && !realName.trim().isEmpty() && w.realName != null && !realName.trim().equals(w.realName)) {
            throw ApiError.badRequest(400036, "real name does not match", "");
        }
        if (!channel.equals("alipay") && !channel.equals("wechat")) {
            throw ApiError.badRequest(400000, "bad channel " + channel, "");
        }
        if (channel.equals("alipay") ? w.alipayUid == null : w.wechatAuthCode == null) {
            throw ApiError.badRequest(400014, "no " + channel + " account bound", "");
        }
        if (!w.signedTransferContract) {
            throw ApiError.badRequest(400035, "transfer contract not signed", "");
        }
        BigDecimal diamonds = new BigDecimal(item.diamond);
        BigDecimal yuan = new BigDecimal(item.yuan);
        if (w.available(m).compareTo(diamonds) < 0) {
            throw ApiError.badRequest(400008, "not enough diamonds", "");
        }
        long from = MoneyState.startOfToday();
        BigDecimal today = BigDecimal.ZERO;
        for (MoneyState.Withdrawal x : w.withdrawals) {
            if (x.timestamp >= from && !x.status.equals("failed")) {
                today = today.add(x.yuan);
            }
        }
        if (today.add(yuan).compareTo(m.dailyWithdrawLimit) > 0) {
            throw ApiError.badRequest(400016, "daily withdrawal limit reached", "");
        }
        long now = System.currentTimeMillis();
        MoneyState.Withdrawal x = new MoneyState.Withdrawal(String.valueOf(now) + r.state.randomHex(4), itemId,
                channel, yuan, diamonds, now);
        w.withdrawals.add(x);
        w.diamonds = w.diamonds.subtract(diamonds);
        w.diamondBills.add(new MoneyState.Bill("-" + MoneyState.plain(diamonds),
                "提现 " + MoneyState.plain(yuan) + " 元", "withdraw", now));
        JsonObject o = new JsonObject();
        o.addProperty("order_id", x.id);
        o.addProperty("status", x.status);
        return o;
    }

    static Object transferContract(Request r) {
        JsonObject o = new JsonObject();
        o.addProperty("title", "灵活就业合作伙伴协议");
        o.addProperty("url", r.baseUrl() + "contract/transfer");
        return o;
    }

    static Object signTransferContract(Request r) {
        wallet(r).signedTransferContract = true;
        return ApiServer.emptyObject();
    }

    static Object contractPage(Request r) {
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>灵活就业合作伙伴协议</title></head>"
                + "<body><h3>灵活就业合作伙伴协议</h3><p>签署本协议后，你兑换的收益将由合作伙伴以劳务报酬的形式支付到你绑定的账户，"
                + "并依法代扣代缴个人所得税。</p></body></html>";
        return new ApiServer.Bytes("text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    static String pairKey(String a, String b) {
        return a.compareTo(b) < 0 ? a + "/" + b : b + "/" + a;
    }

    static Account peer(Request r, String id) throws ApiError {
        Account peer = r.state.accountsById.get(id);
        if (peer == null || peer == r.account()) {
            throw ApiError.notFound("no user " + id, "用户不存在");
        }
        return peer;
    }

    /** Whether the pair's certificate is paid, what it costs, and whether their affinity reached unlock_max_affinity. */
    static Object stopSingleCert(Request r) throws ApiError {
        Account peer = peer(r, r.pathParams.get("other_id"));
        double score = Affinity.between(r.state, r.account().id, peer.id).score;
        double needed = r.state.remoteConfig.get("unlock_max_affinity").getAsDouble();
        JsonObject o = new JsonObject();
        o.addProperty("cost", money(r).stopSingleCertCost);
        o.addProperty("paid", money(r).stopSingleCerts.contains(pairKey(r.account().id, peer.id)));
        o.addProperty("threshold_reached", score >= needed);
        return o;
    }

    /** The caller buys the certificate for the pair (once; a paid pair is not charged again). */
    static Object buyStopSingleCert(Request r) throws ApiError {
        Account peer = peer(r, r.pathParams.get("male_id"));
        String key = pairKey(r.account().id, peer.id);
        if (!money(r).stopSingleCerts.contains(key)) {
            if (!money(r).spendCoins(r.account().id, new BigDecimal(money(r).stopSingleCertCost), "脱单证书", "oosc")) {
                throw ApiError.badRequest(400008, "not enough coins", "");
            }
            money(r).stopSingleCerts.add(key);
            sendCertCard(r, peer, true);
        }
        return ApiServer.emptyObject();
    }

    /** The stop-single certificate card (custom type 6), from the caller to the peer through the IM. */
    static void sendCertCard(Request r, Account peer, boolean paid) {
        JsonObject data = new JsonObject();
        data.addProperty("paid", paid);
        ImEndpoints.send(r, r.account(), peer, STOP_SINGLE_CERT, data);
    }

    static Object avBill(Request r) throws ApiError {
        JsonObject bill = money(r).avBills.get(r.pathParams.get("roomId"));
        if (bill == null) {
            throw ApiError.notFound("no bill for room " + r.pathParams.get("roomId"), "账单不存在");
        }
        return bill.deepCopy();
    }

}
