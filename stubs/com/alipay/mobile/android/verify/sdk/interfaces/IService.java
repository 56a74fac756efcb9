// Stand-in for the Alipay/ZM identity verification SDK's IService (see ServiceFactory): starts a
// verification for the certify URL, id and bizCode in requestInfo and reports to the callback.
package com.alipay.mobile.android.verify.sdk.interfaces;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;

public interface IService {
    void startService(Activity activity, JSONObject requestInfo, ICallback callback);
}
