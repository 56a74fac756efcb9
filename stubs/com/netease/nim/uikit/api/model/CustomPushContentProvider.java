// Stand-in for the NetEase IM UI kit (com.netease.nim.uikit, a source module of NetEase's demo, published
// nowhere): lets the app give an outgoing message its own push text and payload.
package com.netease.nim.uikit.api.model;

import com.netease.nimlib.sdk.msg.model.IMMessage;
import java.util.Map;

public interface CustomPushContentProvider {
    String getPushContent(IMMessage message);

    Map<String, Object> getPushPayload(IMMessage message);
}
