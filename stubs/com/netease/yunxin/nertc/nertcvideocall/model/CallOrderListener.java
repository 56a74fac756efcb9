// Stand-in for NetEase's NERTC call kit (com.netease.yunxin.nertc, a source module of NetEase's call demo,
// published nowhere; the real one needs the NERTC native engine): told how an outgoing call ended without
// being answered (implemented by the app's im/CallStatusNotifier, given to the kit with
// NERTCVideoCall.setCallOrderListener); code 0 means the call kit saw it itself.
package com.netease.yunxin.nertc.nertcvideocall.model;

import com.netease.nimlib.sdk.avsignalling.constant.ChannelType;

public interface CallOrderListener {
    void onBusy(ChannelType channelType, String accountId, int code);

    void onCanceled(ChannelType channelType, String accountId, int code);

    void onNoCoin(ChannelType channelType, String accountId, int code);

    void onReject(ChannelType channelType, String accountId, int code);

    void onTimeout(ChannelType channelType, String accountId, int code);
}
