// Stand-in for NetEase's NERTC call kit (com.netease.yunxin.nertc, a source module of NetEase's call demo,
// published nowhere; calls need the NERTC native engine and NetEase's RTC cloud): a plain outgoing call
// screen – who is called, audio or video, and a hang-up button that closes it.
package com.netease.yunxin.nertc.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.netease.nimlib.sdk.avsignalling.constant.ChannelType;
import com.netease.yunxin.nertc.model.UserModel;

public class NERTCVideoCallActivity extends Activity {
    public static final String EXTRA_USER = "call_user";
    public static final String EXTRA_CHANNEL_TYPE = "call_channel_type";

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
        Button hangUp = new Button(this);
        hangUp.setText("挂断");
        hangUp.setOnClickListener(v -> finish());
        root.addView(text);
        root.addView(hangUp);
        setContentView(root);
    }
}
