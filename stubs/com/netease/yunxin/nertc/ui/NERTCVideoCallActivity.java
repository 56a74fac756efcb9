// Stand-in for NetEase's NERTC call kit (com.netease.yunxin.nertc, a source module of NetEase's call demo,
// published nowhere; calls need the NERTC native engine and NetEase's RTC cloud): a plain outgoing call
// screen – who is called, audio or video, the call's state and length, and a hang-up button. The call
// goes through the kit's NERTCVideoCall (the app's call server: token, join, quit); hanging up a
// connected call opens the app's call bill for its room (/app/av/bill), as the app's version of the kit
// does. Back hangs up too.
package com.netease.yunxin.nertc.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.avsignalling.constant.ChannelType;
import com.netease.yunxin.nertc.model.UserModel;
import com.netease.yunxin.nertc.nertcvideocall.model.NERTCVideoCall;

import java.util.Locale;

public class NERTCVideoCallActivity extends Activity {
    public static final String EXTRA_USER = "call_user";
    public static final String EXTRA_CHANNEL_TYPE = "call_channel_type";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AVChatActivityStatus status = AVChatActivityStatus.STATUS_IDLE;
    private TextView stateText;
    private Button hangUp;
    private long connectedAt;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            long seconds = (System.currentTimeMillis() - connectedAt) / 1000;
            stateText.setText(String.format(Locale.ROOT, "通话中 %02d:%02d", seconds / 60, seconds % 60));
            handler.postDelayed(this, 1000);
        }
    };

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
        UserModel user = (UserModel) getIntent().getSerializableExtra(EXTRA_USER);
        boolean audio = getIntent().getIntExtra(EXTRA_CHANNEL_TYPE, ChannelType.VIDEO.getValue())
                == ChannelType.AUDIO.getValue();
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        TextView text = new TextView(this);
        text.setText((audio ? "语音通话 " : "视频通话 ") + (user == null ? "" : user.imAccid));
        stateText = new TextView(this);
        hangUp = new Button(this);
        hangUp.setText("挂断");
        hangUp.setOnClickListener(v -> hangUp());
        root.addView(text);
        root.addView(stateText);
        root.addView(hangUp);
        setContentView(root);

        if (user == null || user.imAccid == null) {
            finish();
            return;
        }
        status = AVChatActivityStatus.STATUS_CALLING;
        stateText.setText("正在呼叫…");
        NERTCVideoCall.sharedInstance().call(user.imAccid, audio ? ChannelType.AUDIO : ChannelType.VIDEO,
                new RequestCallback<String>() {
                    @Override
                    public void onSuccess(String roomId) {
                        if (status != AVChatActivityStatus.STATUS_CALLING) {
                            return;
                        }
                        status = AVChatActivityStatus.STATUS_DIALOG;
                        connectedAt = System.currentTimeMillis();
                        tick.run();
                    }

                    @Override
                    public void onFailed(int code) {
                        end("呼叫失败（" + code + "）");
                    }

                    @Override
                    public void onException(Throwable exception) {
                        end(exception.getMessage());
                    }
                });
    }

    @Override
    public void onBackPressed() {
        hangUp();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacks(tick);
        if (status != AVChatActivityStatus.STATUS_IDLE) {
            // Closed without hanging up (e.g. by the system): the call must not go on.
            status = AVChatActivityStatus.STATUS_IDLE;
            NERTCVideoCall.sharedInstance().hangup(new RequestCallback<String>() {
                @Override
                public void onSuccess(String roomId) {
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

    private void hangUp() {
        if (status == AVChatActivityStatus.STATUS_IDLE) {
            finish();
            return;
        }
        status = AVChatActivityStatus.STATUS_IDLE;
        handler.removeCallbacks(tick);
        hangUp.setEnabled(false);
        stateText.setText("正在挂断…");
        NERTCVideoCall.sharedInstance().hangup(new RequestCallback<String>() {
            @Override
            public void onSuccess(String roomId) {
                if (roomId != null) {
                    ARouter.getInstance().build("/app/av/bill").withString("roomId", roomId)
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
                end(exception.getMessage());
            }
        });
    }

    /** The call is over without a bill: says why and closes the screen. */
    private void end(String reason) {
        status = AVChatActivityStatus.STATUS_IDLE;
        handler.removeCallbacks(tick);
        if (reason != null && !reason.isEmpty()) {
            Toast.makeText(this, reason, Toast.LENGTH_SHORT).show();
        }
        finish();
    }
}
