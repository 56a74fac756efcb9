// Stand-in for NetEase's NERTC call kit (com.netease.yunxin.nertc, a source module of NetEase's call demo,
// published nowhere; the real one needs the NERTC native engine, NIM signalling and NetEase's RTC
// cloud): the kit's call engine. The app gives it its call server (CallServerService: RTC token, joining
// and leaving a room) and a listener for calls that end unanswered (CallOrderListener). A call fetches
// the RTC token for the local user's uid and joins a new room as the caller; there is no other party
// or media here, so the call counts as answered once the room is joined: the call screen's listener
// (CallListener) then hears that the other user entered. The RTC cloud's word that the other user left
// comes in through remoteHangup (whoever plays the other party calls it); the listener hears of it.
// Hanging up leaves the room, or cancels a call that has not joined yet (the call order listener
// hears of it). One call at a time.
package com.netease.yunxin.nertc.nertcvideocall.model;

import com.netease.lava.nertc.sdk.video.NERtcVideoView;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.avsignalling.constant.ChannelType;
import com.netease.yunxin.nertc.model.ProfileManager;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public final class NERTCVideoCall {
    private static final NERTCVideoCall instance = new NERTCVideoCall();

    private static final class Call {
        final String accountId;
        final ChannelType channelType;
        final String roomId;
        final long uid;
        boolean joined;
        boolean ended;

        Call(String accountId, ChannelType channelType, String roomId, long uid) {
            this.accountId = accountId;
            this.channelType = channelType;
            this.roomId = roomId;
            this.uid = uid;
        }
    }

    private CallServerService callServerService;
    private CallOrderListener callOrderListener;
    private CallListener callListener;
    /** The view each remote user's video goes to, by IM account. */
    private final Map<String, NERtcVideoView> remoteViews = new HashMap<>();
    private Call current;

    private NERTCVideoCall() {
    }

    public static NERTCVideoCall sharedInstance() {
        return instance;
    }

    public void setCallServerService(CallServerService callServerService) {
        this.callServerService = callServerService;
    }

    public void setCallOrderListener(CallOrderListener callOrderListener) {
        this.callOrderListener = callOrderListener;
    }

    /** What the call screen hears about the other user of its call. */
    public interface CallListener {
        void onUserEnter(String accountId);

        void onUserHangup(String accountId);
    }

    public void setCallListener(CallListener callListener) {
        this.callListener = callListener;
    }

    /** The other user of the joined call left it (the RTC cloud's event); false when no call is joined. */
    public boolean remoteHangup() {
        Call call = current;
        if (call == null || !call.joined) {
            return false;
        }
        if (callListener != null) {
            callListener.onUserHangup(call.accountId);
        }
        return true;
    }

    /** Binds the view a remote user's video is drawn into; a null view unbinds it. */
    public void setupRemoteView(NERtcVideoView videoView, String accountId) {
        if (videoView == null) {
            remoteViews.remove(accountId);
        } else {
            remoteViews.put(accountId, videoView);
        }
    }

    public NERtcVideoView getRemoteView(String accountId) {
        return remoteViews.get(accountId);
    }

    public boolean isInCall() {
        return current != null;
    }

    /**
     * Calls a user: token for the local uid, then the caller joins a new room. The callback gets the
     * room id once joined; it fails when nobody is logged in to IM, the kit has no call server or
     * another call is going on.
     */
    public void call(String accountId, ChannelType channelType, RequestCallback<String> callback) {
        String self = ProfileManager.getInstance().getImAccId();
        if (self == null) {
            callback.onFailed(ResponseCode.RES_ETIMEOUT);
            return;
        }
        CallServerService server = callServerService;
        if (server == null || current != null) {
            callback.onFailed(ResponseCode.RES_EXCEPTION);
            return;
        }
        Call call = new Call(accountId, channelType, UUID.randomUUID().toString().replace("-", ""), uidOf(self));
        current = call;
        server.getToken(call.uid, new RequestCallback<String>() {
            @Override
            public void onSuccess(String token) {
                if (call.ended) {
                    return;
                }
                server.joinRoom(call.roomId, channelType, call.uid, System.currentTimeMillis(), true,
                        new RequestCallback<Void>() {
                            @Override
                            public void onSuccess(Void param) {
                                if (call.ended) {
                                    // Hung up while joining: leave the room again.
                                    server.closeRoom(call.roomId, System.currentTimeMillis(), ignoring());
                                    return;
                                }
                                call.joined = true;
                                callback.onSuccess(call.roomId);
                                if (callListener != null && !call.ended) {
                                    callListener.onUserEnter(call.accountId);
                                }
                            }

                            @Override
                            public void onFailed(int code) {
                                if (end(call)) {
                                    callback.onFailed(code);
                                }
                            }

                            @Override
                            public void onException(Throwable exception) {
                                if (end(call)) {
                                    callback.onException(exception);
                                }
                            }
                        });
            }

            @Override
            public void onFailed(int code) {
                if (end(call)) {
                    callback.onFailed(code);
                }
            }

            @Override
            public void onException(Throwable exception) {
                if (end(call)) {
                    callback.onException(exception);
                }
            }
        });
    }

    /**
     * Ends the current call. A joined call leaves its room and the callback gets the room id; a call
     * not joined yet is cancelled (the call order listener hears of it) and the callback gets null.
     */
    public void hangup(RequestCallback<String> callback) {
        Call call = current;
        if (call == null || !end(call)) {
            callback.onSuccess(null);
            return;
        }
        if (!call.joined) {
            if (callOrderListener != null) {
                callOrderListener.onCanceled(call.channelType, call.accountId, 0);
            }
            callback.onSuccess(null);
            return;
        }
        callServerService.closeRoom(call.roomId, System.currentTimeMillis(), new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void param) {
                callback.onSuccess(call.roomId);
            }

            @Override
            public void onFailed(int code) {
                callback.onFailed(code);
            }

            @Override
            public void onException(Throwable exception) {
                callback.onException(exception);
            }
        });
    }

    /** Marks the call ended; false when it already was. */
    private boolean end(Call call) {
        if (call.ended) {
            return false;
        }
        call.ended = true;
        if (current == call) {
            current = null;
        }
        return true;
    }

    /** The RTC uid of an IM account: the account itself when it is a number (the app's user ids are). */
    private static long uidOf(String account) {
        try {
            return Long.parseLong(account);
        } catch (NumberFormatException e) {
            return account.hashCode() & 0x7fffffffL;
        }
    }

    private static RequestCallback<Void> ignoring() {
        return new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void param) {
            }

            @Override
            public void onFailed(int code) {
            }

            @Override
            public void onException(Throwable exception) {
            }
        };
    }
}
