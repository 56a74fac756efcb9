// Stand-in for the Alipay SDK's PayTask (com.alipay.sdk:alipaysdk-android). The real class hands the
// signed order string to the Alipay app (or its H5 cashier) and blocks until the user has paid or
// given up; neither the Alipay app nor its servers can be had here, so this one answers at once as
// if the user had closed the cashier: resultStatus "6001" ("用户中途取消"), nothing paid. Like the
// real call it must run off the main thread and returns the result map with the keys
// resultStatus, result and memo.
// Tests (in this package) may put another answer in nextResult: a function from the order string to
// the result map, e.g. resultStatus "9000" with the result JSON of that order paid; it is used for the
// next payV2 call only.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    /** The answer of the next payV2 call to its order string; null (the default) means "user cancelled". */
    static java.util.function.Function<String, Map<String, String>> nextResult;

    /** The order strings payV2 was called with, oldest first. */
    static final java.util.List<String> orders = new java.util.ArrayList<>();

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /** Pays the signed order; returns resultStatus, result and memo. */
    public synchronized Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        synchronized (PayTask.class) {
            orders.add(orderInfo);
            java.util.function.Function<String, Map<String, String>> answer = nextResult;
            nextResult = null;
            if (answer != null) {
                return new HashMap<>(answer.apply(orderInfo));
            }
        }
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "用户中途取消");
        return result;
    }
}
