// Stand-in for the Alipay SDK's AuthTask (com.alipay.sdk:alipaysdk-android). The real class hands the
// signed auth-info string to the Alipay app, where the user confirms the authorisation, and blocks
// until it comes back; the Alipay app cannot be had here, so this one answers at once as if the user
// had cancelled: resultStatus "6001", an empty result, nothing authorised. Like the real call it must
// run off the main thread and returns the result map with the keys resultStatus, result and memo.
// Tests (in this package) may put another answer in nextResult, e.g. resultStatus "9000" with
// result "success=true&result_code=200&auth_code=...&user_id=..."; it is used for the next authV2
// call only.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class AuthTask {
    /** The answer of the next authV2 call; null (the default) means "user cancelled". */
    static Map<String, String> nextResult;

    /** The auth-info strings authV2 was called with, oldest first. */
    static final java.util.List<String> requests = new java.util.ArrayList<>();

    private final Activity activity;

    public AuthTask(Activity activity) {
        this.activity = activity;
    }

    /** Asks for the user's authorisation; returns resultStatus, result and memo. */
    public synchronized Map<String, String> authV2(String authInfo, boolean isShowLoading) {
        synchronized (AuthTask.class) {
            requests.add(authInfo);
            Map<String, String> answer = nextResult;
            nextResult = null;
            if (answer != null) {
                return new HashMap<>(answer);
            }
        }
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "用户中途取消");
        return result;
    }
}
