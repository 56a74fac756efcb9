/*
 * Renders a call-result message as text with an icon. The text comes from getDisplayText, chosen
 * by the attachment's status and the message direction. The icon is chosen by status and call
 * kind. Received messages put the icon at the start of the text and sent ones put it at the end. A
 * tap calls the session account again with the same kind of call. Each method first checks for a
 * G2CallAttachment and otherwise returns early, giving an empty string in getDisplayText.
 */
package com.netease.nim.uikit.business.session.custom;

import app.call.ByteTableBuilder;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderText;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.yunxin.nertc.model.UserModel;
import com.netease.yunxin.nertc.ui.NERTCVideoCallActivity;
import com.zalmeza.sanaig.library.model.G2Type;

public class MsgViewHolderG2Call extends MsgViewHolderText {

    @Override
    public void bindContentView() {
        // The parent binding runs first, and the compound drawable set afterwards is what remains
        // on bodyTextView.
        super.bindContentView();
        if (!(message.getAttachment() instanceof G2CallAttachment)) {
            return;
        }
        G2CallAttachment attachment = (G2CallAttachment) message.getAttachment();

        if (isReceivedMessage()) {
            // Only status 1 counts as success; statuses 2 to 6 and any unknown value get the fail
            // icon.
            if (attachment.status == 1) {
                // 成功通话
                if (attachment.type.equals(G2Type.AUDIO.getValue())) {
                    // Received messages put the drawable in the start slot, while the sent branch
                    // below uses the end slot.
                    bodyTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_audio_receive_success, 0, 0, 0);
                } else {
                    bodyTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_video_receive_success, 0, 0, 0);
                }
            } else {
                // 通话失败
                if (attachment.type.equals(G2Type.AUDIO.getValue())) {
                    bodyTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_audio_receive_fail, 0, 0, 0);
                } else {
                    bodyTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_video_receive_fail, 0, 0, 0);
                }
            }
        } else {
            if (attachment.status == 1) {
                // 成功通话
                if (attachment.type.equals(G2Type.AUDIO.getValue())) {
                    bodyTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_audio_call_success, 0);
                } else {
                    bodyTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_video_call_success, 0);
                }
            } else {
                // 通话失败
                if (attachment.type.equals(G2Type.AUDIO.getValue())) {
                    bodyTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_audio_call_fail, 0);
                } else {
                    bodyTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_video_call_fail, 0);
                }

            }
        }
    }

    @Override
    public String getDisplayText() {
        if (!(message.getAttachment() instanceof G2CallAttachment)) {
            return "";
        }
        G2CallAttachment attachment = (G2CallAttachment) message.getAttachment();
        // Statuses 2 to 6 have different wording for received and sent messages. For example,
        // status 4 tells the receiver the call was auto hung up after 60 seconds and tells the
        // caller it was not answered.
        switch (attachment.status) {
            case 1:
                // Status 1 shows the same duration text in both directions, formatted by
                // ByteTableBuilder.formatTime.
                return "通话时长 " + ByteTableBuilder.formatTime(attachment.duration);
            case 2:
                if (isReceivedMessage()) {
                    return "对方已取消呼叫，请及时接听";
                }
                return "已取消";
            case 3:
                if (isReceivedMessage()) {
                    return "已拒绝";
                }
                return "对方已拒绝";
            case 4:
                if (isReceivedMessage()) {
                    return "60 秒未接听，已自动挂断";
                }
                return "对方未接听";
            case 5:
                if (isReceivedMessage()) {
                    return "你正在通话，未接听";
                }
                return "对方暂时无法接听";
            case 6:
                if (isReceivedMessage()) {
                    return "对方余额不足";
                }
                return "余额不足";
        }
        // An unknown status falls through to an empty string.
        return "";

    }

    @Override
    public void onItemClick() {
        if (!(message.getAttachment() instanceof G2CallAttachment)) {
            return;
        }
        G2CallAttachment attachment = (G2CallAttachment) message.getAttachment();
        UserModel userModel = new UserModel();
        userModel.imAccid = message.getSessionId();

        // The recorded call type picks the new call: the audio value starts an audio call, and
        // anything else starts a video call.
        if (attachment.type.equals(G2Type.AUDIO.getValue())) {
            NERTCVideoCallActivity.startAudioCallOther(context, userModel);
        } else {

            NERTCVideoCallActivity.startCallOther(context, userModel);
        }
    }

    public MsgViewHolderG2Call(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }
}
