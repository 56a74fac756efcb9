/*
 * Builds a payment result stamped with the current time, the app id and a persisted sequence
 * number, falling back to an EX result and then to null when construction fails.
 */
package app.pay;

import model.PayRequestInfo;
import model.PayResult;
import env.AppContextHolder;
import result.ResultParser;
import app.stat.StatHelper;

import android.content.Context;

/**
 * 支付结果工厂
 */
public final class PayResultFactory {

    /**
     * 创建支付结果对象
     *
     * @return PayResult 对象；出错时返回 EX 结果，仍失败返回 null
     */
    public static PayResult createResult() {
        try {
            long stamp = System.currentTimeMillis();
            String appId = AppContextHolder.getInstance().getAppId();
            PayRequestInfo info = new PayRequestInfo(appId);
            Context ctx = (Context) AppContextHolder.getInstance().context;
            int seq;
            // Holding the class lock serializes the counter increments made through this method.
            synchronized (StatHelper.UnusedStatTag.class) {
                // The count is narrowed to int and then to short at the create call, so large
                // values wrap: 70000 becomes 4464.
                seq = (int) StatHelper.IdCounter.nextCount(ctx, "alipay_cashier_ap_seq_v");
            }
            return PayResult.create("NP", stamp, info, (short) seq, new ResultParser());
        } catch (Exception ex) {
            try {
                return PayResult.create("EX", 0L, new PayRequestInfo(""),
                    (short) 0, new ResultParser());
            } catch (Exception ex2) {
                return null;
            }
        }
    }
}
