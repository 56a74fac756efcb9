package com.netease.yunxin.nertc.ui;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.netease.lava.nertc.sdk.NERtcEx;
import com.netease.lava.nertc.sdk.video.NERtcVideoView;
import com.netease.nim.uikit.business.session.custom.G2CallAttachment;
import com.netease.nim.uikit.business.session.helper.MessageHelper;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.avsignalling.constant.ChannelType;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.yunxin.nertc.model.UserModel;
import com.netease.yunxin.nertc.nertcvideocall.model.NERTCVideoCall;
import com.netease.yunxin.nertc.nertcvideocall.utils.VibratorUtils;
import com.netease.yunxin.nertc.usecase.IMUseCase;
import com.opensource.svgaplayer.SVGAImageView;
import com.tencent.qgame.animplayer.AnimView;
import com.zalmeza.sanaig.library.model.G2Duration;
import com.zalmeza.sanaig.library.model.G2Type;
import com.zalmeza.sanaig.library.model.Gift;

import java.util.List;

import app.api.AppError;
import app.call.ByteTableBuilder;
import app.ui.callback.ActionCallback;
import app.util3.ResultParser;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * The audio/video call screen: calls the user through the call kit (its call server is the app's
 * CallServerImpl: RTC token, joining and leaving the room), rings (vibrates) until the other user
 * enters, then shows the videos and the call's length, asks the server how long the coins last
 * (getG2Duration, renewed by each gift) and reports the length every minute (reportG2Status). The gift
 * panel sends call gifts (getAVGiftList, sendG2Gift) and plays them (AVGiftAnimateControl); the small
 * window (FloatAVWindowService) keeps the call on top of other screens. Hanging up, or the other user
 * hanging up, leaves the room, tells the other user the call's length (a call-result message) and opens
 * the call's bill (/app/av/bill).
 */
public class NERTCVideoCallActivity extends AppCompatActivity {
    public static final String EXTRA_USER = "call_user";
    public static final String EXTRA_CHANNEL_TYPE = "call_channel_type";

    /** How often the call's length is reported to the server, in milliseconds. */
    static final long REPORT_PERIOD = 60_000L;

    final Handler handler = new Handler(Looper.getMainLooper());
    final IMUseCase imUseCase = new IMUseCase();
    final CompositeDisposable disposables = new CompositeDisposable();
    final NERTCVideoCallActivity$13 callListener = new NERTCVideoCallActivity$13(this);

    UserModel user;
    ChannelType channelType = ChannelType.VIDEO;
    AVChatActivityStatus status = AVChatActivityStatus.STATUS_IDLE;
    String roomId;
    /** Elapsed-realtime of the moment the other user entered. */
    long connectedAt;
    /** Seconds of call the coins pay for, counted from connectedAt; negative while unknown. */
    long paidSeconds = -1;

    AVGiftPageAdapter giftPageAdapter;
    AVGiftAnimateControl giftAnimateControl;
    private TextView statusText;
    private TextView durationText;
    private boolean floatBound;
    private final ServiceConnection floatConnection = new FloatConnection();

    private final Runnable tick = this::tick;
    private final Runnable report = this::report;

    public static void startCallOther(Context context, UserModel user) {
        start(context, user, ChannelType.VIDEO);
    }

    public static void startAudioCallOther(Context context, UserModel user) {
        start(context, user, ChannelType.AUDIO);
    }

    private static void start(Context context, UserModel user, ChannelType type) {
        Intent intent = new Intent(context, NERTCVideoCallActivity.class);
        intent.putExtra(EXTRA_USER, user);
        intent.putExtra(EXTRA_CHANNEL_TYPE, type.getValue());
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public AVChatActivityStatus getStatus() {
        return status;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_call);
        user = (UserModel) getIntent().getSerializableExtra(EXTRA_USER);
        if (getIntent().getIntExtra(EXTRA_CHANNEL_TYPE, ChannelType.VIDEO.getValue()) == ChannelType.AUDIO.getValue()) {
            channelType = ChannelType.AUDIO;
        }
        if (user == null || user.imAccid == null) {
            finish();
            return;
        }
        statusText = findViewById(R.id.tv_call_status);
        durationText = findViewById(R.id.tv_call_duration);
        ((TextView) findViewById(R.id.tv_call_user)).setText(
                (channelType == ChannelType.AUDIO ? "语音通话 " : "视频通话 ") + user.imAccid);
        ClickDispatchListener primary = new ClickDispatchListener(this, 0);
        findViewById(R.id.btn_hangup).setOnClickListener(primary);
        findViewById(R.id.btn_gift).setOnClickListener(primary);
        findViewById(R.id.iv_float).setOnClickListener(primary);
        findViewById(R.id.fl_gift_panel).setOnClickListener(new ClickDispatchListener(this, 1));
        findViewById(R.id.vv_local_user).setVisibility(channelType == ChannelType.VIDEO ? View.VISIBLE : View.GONE);

        giftPageAdapter = new AVGiftPageAdapter(this);
        giftPageAdapter.setListener(this::sendGift);
        ((ViewPager) findViewById(R.id.vp_gift)).setAdapter(giftPageAdapter);
        giftAnimateControl = new AVGiftAnimateControl(this, (SVGAImageView) findViewById(R.id.svga_gift),
                (AnimView) findViewById(R.id.vap_gift));

        status = AVChatActivityStatus.STATUS_CALLING;
        statusText.setText("正在呼叫…");
        VibratorUtils.vibrateContinued();
        NERTCVideoCall call = NERTCVideoCall.sharedInstance();
        call.setCallListener(callListener);
        call.call(user.imAccid, channelType, new RequestCallback<String>() {
            @Override
            public void onSuccess(String joinedRoomId) {
                roomId = joinedRoomId;
            }

            @Override
            public void onFailed(int code) {
                end("呼叫失败（" + code + "）");
            }

            @Override
            public void onException(Throwable exception) {
                AppError error = AppError.Companion.from(exception);
                if (error instanceof AppError.InsufficientCoinsError) {
                    ResultParser.navigateToCharge(user.imAccid);
                }
                end(error.getMessage());
            }
        });
    }

    /** The other user entered the call: videos, the call's length, how long the coins last, reports. */
    void onConnected() {
        if (status != AVChatActivityStatus.STATUS_CALLING) {
            return;
        }
        status = AVChatActivityStatus.STATUS_DIALOG;
        VibratorUtils.cancelVibrate();
        connectedAt = SystemClock.elapsedRealtime();
        statusText.setText("通话中");
        if (channelType == ChannelType.VIDEO) {
            NERTCVideoCall.sharedInstance().setupRemoteView(findViewById(R.id.vv_remote_user), user.imAccid);
            NERtcEx.getInstance().enableLocalVideo(true);
            NERtcEx.getInstance().setupLocalVideoCanvas(findViewById(R.id.vv_local_user));
            NERtcEx.getInstance().startVideoPreview();
        }
        disposables.add(imUseCase.getG2Duration(channelType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::setDurationLeft, this::onError));
        tick();
        handler.postDelayed(report, REPORT_PERIOD);
    }

    long secondsInCall() {
        return status == AVChatActivityStatus.STATUS_DIALOG ? (SystemClock.elapsedRealtime() - connectedAt) / 1000 : 0;
    }

    /** The coins last duration seconds more from now. */
    void setDurationLeft(G2Duration duration) {
        paidSeconds = secondsInCall() + duration.getDuration();
        tick();
    }

    private void tick() {
        handler.removeCallbacks(tick);
        if (status != AVChatActivityStatus.STATUS_DIALOG) {
            return;
        }
        long seconds = secondsInCall();
        durationText.setText(ByteTableBuilder.formatTime(seconds));
        if (paidSeconds >= 0 && seconds >= paidSeconds) {
            Toast.makeText(this, "余额不足，通话已结束", Toast.LENGTH_SHORT).show();
            hangUp();
            return;
        }
        handler.postDelayed(tick, 1000);
    }

    private void report() {
        if (status != AVChatActivityStatus.STATUS_DIALOG || roomId == null) {
            return;
        }
        disposables.add(imUseCase.reportG2Status(roomId, secondsInCall())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(done -> { }, this::onError));
        handler.postDelayed(report, REPORT_PERIOD);
    }

    private void onError(Throwable throwable) {
        Toast.makeText(this, AppError.Companion.from(throwable).getMessage(), Toast.LENGTH_SHORT).show();
    }

    /** Opens the gift panel once the call gifts are loaded. */
    void showGifts() {
        CallActivityHandler gifts = new CallActivityHandler(this, 0);
        disposables.add(imUseCase.getAVGiftList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(gifts, new CallActivityHandler(this, 1), gifts::onComplete));
    }

    void sendGift(Gift gift) {
        if (status != AVChatActivityStatus.STATUS_DIALOG || roomId == null) {
            return;
        }
        findViewById(R.id.fl_gift_panel).setVisibility(View.GONE);
        disposables.add(imUseCase.sendG2Gift(roomId, gift.getId(), user.imAccid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ActionCallback(1, this, gift), new CallActivityHandler(this, 1)));
    }

    /** Shows the call in the small window over other screens and leaves this one. */
    void showFloatWindow() {
        Intent intent = new Intent(this, FloatAVWindowService.class);
        intent.putExtra("account_id", user.imAccid);
        intent.putExtra("channel_type", channelType.getValue());
        intent.putExtra("av_status", status.statusValue);
        floatBound = bindService(intent, floatConnection, Context.BIND_AUTO_CREATE);
        moveTaskToBack(true);
    }

    private void closeFloatWindow() {
        if (floatBound) {
            floatBound = false;
            unbindService(floatConnection);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        closeFloatWindow();
    }

    @Override
    public void onBackPressed() {
        hangUp();
    }

    /** Ends the call: leaves the room, then tells the other user and opens the bill. */
    void hangUp() {
        if (status == AVChatActivityStatus.STATUS_IDLE) {
            finish();
            return;
        }
        long seconds = secondsInCall();
        stopCall();
        statusText.setText("正在挂断…");
        findViewById(R.id.btn_hangup).setEnabled(false);
        NERTCVideoCall.sharedInstance().hangup(new RequestCallback<String>() {
            @Override
            public void onSuccess(String leftRoomId) {
                if (leftRoomId != null) {
                    sendCallResult(seconds);
                    ARouter.getInstance().build("/app/av/bill").withString("roomId", leftRoomId)
                            .navigation(NERTCVideoCallActivity.this);
                }
                finish();
            }

            @Override
            public void onFailed(int code) {
                end("挂断失败（" + code + "）");
            }

            @Override
            public void onException(Throwable exception) {
                end(AppError.Companion.from(exception).getMessage());
            }
        });
    }

    /** The call-result message of a call that took place: its type and length. */
    private void sendCallResult(long seconds) {
        G2Type type = channelType == ChannelType.AUDIO ? G2Type.AUDIO : G2Type.VIDEO;
        IMMessage message = MessageBuilder.createCustomMessage(user.imAccid, SessionTypeEnum.P2P, "[通话消息]",
                new G2CallAttachment(type.getValue(), 1, seconds));
        NIMClient.getService(MsgService.class).sendMessage(message, false);
        MessageHelper.getInstance().notifyAddMessage(message);
    }

    private void stopCall() {
        if (status == AVChatActivityStatus.STATUS_DIALOG && channelType == ChannelType.VIDEO) {
            NERtcEx.getInstance().stopVideoPreview();
            NERtcEx.getInstance().setupLocalVideoCanvas(null);
            NERTCVideoCall.sharedInstance().setupRemoteView(null, user.imAccid);
        }
        status = AVChatActivityStatus.STATUS_IDLE;
        VibratorUtils.cancelVibrate();
        handler.removeCallbacks(tick);
        handler.removeCallbacks(report);
        giftAnimateControl.stopAnimation();
    }

    /** The call is over without a bill: says why and closes the screen. */
    void end(String reason) {
        if (status != AVChatActivityStatus.STATUS_IDLE) {
            stopCall();
        }
        if (reason != null && !reason.isEmpty()) {
            Toast.makeText(this, reason, Toast.LENGTH_SHORT).show();
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        closeFloatWindow();
        disposables.dispose();
        NERTCVideoCall.sharedInstance().setCallListener(null);
        if (status != AVChatActivityStatus.STATUS_IDLE) {
            // Closed without hanging up (e.g. by the system): the call must not go on.
            stopCall();
            NERTCVideoCall.sharedInstance().hangup(new RequestCallback<String>() {
                @Override
                public void onSuccess(String leftRoomId) {
                }

                @Override
                public void onFailed(int code) {
                }

                @Override
                public void onException(Throwable exception) {
                }
            });
        }
    }

    /** The gift list for the panel (CallActivityHandler 0). */
    @SuppressWarnings("unchecked")
    static void handleList(NERTCVideoCallActivity activity, List list) {
        activity.giftPageAdapter.setDataList((List<Gift>) list);
    }

    /** A gift list or gift that failed (CallActivityHandler 1): too few coins opens the charge pop-up. */
    static void handleError(NERTCVideoCallActivity activity, Throwable throwable) {
        AppError error = AppError.Companion.from(throwable);
        if (error instanceof AppError.InsufficientCoinsError) {
            ResultParser.navigateToCharge(activity.user.imAccid);
        }
        Toast.makeText(activity, error.getMessage(), Toast.LENGTH_SHORT).show();
    }

    /** The gift list is loaded: the panel opens. */
    static void handleComplete(NERTCVideoCallActivity activity) {
        activity.findViewById(R.id.fl_gift_panel).setVisibility(View.VISIBLE);
    }

    /** The screen's buttons (ClickDispatchListener 0): hang up, gifts, small window. */
    static void onPrimaryViewClick(NERTCVideoCallActivity activity, View view) {
        int id = view.getId();
        if (id == R.id.btn_hangup) {
            activity.hangUp();
        } else if (id == R.id.btn_gift) {
            if (activity.status == AVChatActivityStatus.STATUS_DIALOG) {
                activity.showGifts();
            }
        } else if (id == R.id.iv_float) {
            activity.showFloatWindow();
        }
    }

    /** A tap beside the gift pages (ClickDispatchListener 1) closes the panel. */
    static void onSecondaryViewClick(NERTCVideoCallActivity activity, View view) {
        view.setVisibility(View.GONE);
    }

    /** A gift was sent (ActionCallback 1): it plays, and the coins now last duration seconds more. */
    public static void OooOooo(NERTCVideoCallActivity activity, Gift gift, G2Duration duration) {
        activity.giftAnimateControl.addItem(gift, false);
        activity.giftAnimateControl.startAnimation();
        activity.setDurationLeft(duration);
    }

    /** The small window's connection: the window lives while the screen is bound to it. */
    private static final class FloatConnection implements ServiceConnection {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    }
}
