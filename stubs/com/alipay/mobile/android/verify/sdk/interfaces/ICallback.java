// Stand-in for the Alipay/ZM identity verification SDK's ICallback (see ServiceFactory): receives the
// result map, whose resultStatus is "9000" (verified), "9001" (waiting for Alipay) or another code.
package com.alipay.mobile.android.verify.sdk.interfaces;

import java.util.Map;

public interface ICallback {
    void onResponse(Map<String, String> response);
}
