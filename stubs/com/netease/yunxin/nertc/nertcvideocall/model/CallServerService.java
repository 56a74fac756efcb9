// Stand-in for NetEase's NERTC call kit (com.netease.yunxin.nertc, a source module of NetEase's call demo,
// published nowhere; the real one needs the NERTC native engine): the app's call server as the kit asks it
// for an RTC token and reports joining and leaving a room (implemented by the app's im/CallServerImpl,
// given to the kit with NERTCVideoCall.setCallServerService). Times are epoch milliseconds.
package com.netease.yunxin.nertc.nertcvideocall.model;

import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.avsignalling.constant.ChannelType;

public interface CallServerService {
    void getToken(long uid, RequestCallback<String> callback);

    void joinRoom(String roomId, ChannelType channelType, long uid, long joinTime, boolean caller,
                  RequestCallback<Void> callback);

    void closeRoom(String roomId, long quitTime, RequestCallback<Void> callback);
}
