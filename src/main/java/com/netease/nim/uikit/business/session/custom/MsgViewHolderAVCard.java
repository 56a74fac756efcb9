/*
 * Shows an audio/video card message as the sender's rounded avatar with no bubble, and starts a
 * video call when tapped. The first bind of each message logs a show event, then marks the message
 * in its local extension and passes it to MsgService. Later binds that find the mark skip the
 * event. A tap logs a click event and calls the session's account.
 */
package com.netease.nim.uikit.business.session.custom;

import android.widget.ImageView;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;
import com.netease.yunxin.nertc.model.UserModel;
import com.netease.yunxin.nertc.ui.NERTCVideoCallActivity;
import com.zalmeza.sanaig.library.utils.ImageLoader;

import java.util.HashMap;

import app.analytics.AnalyticsTracker;

public class MsgViewHolderAVCard extends MsgViewHolderBase {

    private ImageView avCardAvatar;

    private boolean isShow() {
        // A card counts as shown whenever the local extension contains the av_card_show key; the
        // key's value is never checked.
        return message.getLocalExtension() != null && message.getLocalExtension().get("av_card_show") != null;
    }

    private void loadAvatar() {
        // Writes into avCardAvatar, so inflateContentView must have run before this.
        UserInfo info = NimUIKit.getUserInfoProvider().getUserInfo(message.getFromAccount());
        String url = info.getAvatar();
        ImageLoader.loadRoundedImage(avCardAvatar, url, R.drawable.nim_avatar_default, 16);
    }

    @Override
    public void bindContentView() {
        if (!isShow()) {
            AnalyticsTracker.INSTANCE.logEvent("av_show_card", new HashMap<String, Object>() {
                {
                    put("user_id", UserInfoHelper.getUserId(message.getFromAccount()));
                }
            });


            HashMap<String, Object> map = new HashMap<String, Object>() {
                {
                    put("av_card_show", true);
                }
            };

            // Replaces the whole local extension with this one-entry map, which drops any other
            // keys it held.
            message.setLocalExtension(map);
            NIMClient.getService(MsgService.class).updateIMMessage(message);
        }
        loadAvatar();
    }

    @Override
    public void onItemClick() {
        AnalyticsTracker.INSTANCE.logEvent("av_click_card", new HashMap<String, Object>() {
            {
                put("user_id", UserInfoHelper.getUserId(message.getFromAccount()));
            }
        });

        UserModel userModel = new UserModel();
        // The session id, the conversation's account, becomes the target of the call.
        userModel.imAccid = message.getSessionId();
        NERTCVideoCallActivity.startCallOther(context, userModel);
    }

    @Override
    public int getContentResId() {
        return R.layout.nim_message_item_avcard;
    }

    @Override
    public void inflateContentView() {
        avCardAvatar = findViewById(R.id.avcard_avatar);
    }

    @Override
    public boolean isShowBubble() {
        return false;
    }

    public MsgViewHolderAVCard(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }
}
