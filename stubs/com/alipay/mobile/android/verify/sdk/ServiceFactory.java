// Stand-in for the Alipay/ZM identity verification SDK's ServiceFactory (not served by any registry
// here; the real SDK opens Alipay's face verification or its own web container). Neither Alipay nor
// the verification servers can be had, so the service built here answers at once as if the user
// had left the verification: resultStatus "6001", nothing verified. The answer goes to the
// callback on the main thread, as the real SDK's does.
// Tests (in this package) may put another answer in nextResult, e.g. resultStatus "9000" (verified)
// or "9001" (waiting for Alipay); it is used for the next startService call only.
package com.alipay.mobile.android.verify.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.android.verify.sdk.interfaces.ICallback;
import com.alipay.mobile.android.verify.sdk.interfaces.IService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ServiceFactory {
    /** The answer of the next startService call; null (the default) means "user cancelled". */
    static Map<String, String> nextResult;

    /** The request infos (url, certifyId, bizCode) startService was called with, oldest first. */
    static final List<JSONObject> requests = new ArrayList<>();

    public static IService build() {
        return new IService() {
            @Override
            public void startService(Activity activity, JSONObject requestInfo, ICallback callback) {
                final Map<String, String> response = new HashMap<>();
                synchronized (ServiceFactory.class) {
                    requests.add(requestInfo);
                    if (nextResult != null) {
                        response.putAll(nextResult);
                        nextResult = null;
                    } else {
                        response.put("resultStatus", "6001");
                    }
                }
                new Handler(Looper.getMainLooper()).post(() -> callback.onResponse(response));
            }
        };
    }
}
